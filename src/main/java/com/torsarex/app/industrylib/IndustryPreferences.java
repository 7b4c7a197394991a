/*
 * Declares an empty public class with no members, so creating it has no effect.
 */
package com.torsarex.app.industrylib;

public class IndustryPreferences {
}
