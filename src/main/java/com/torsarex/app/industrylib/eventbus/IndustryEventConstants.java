/*
 * Declares an empty public class that defines no event constants or methods.
 */
package com.torsarex.app.industrylib.eventbus;

public class IndustryEventConstants {
}
