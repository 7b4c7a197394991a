/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.torsarex.app.industrylib;

public class IndustryDbManager {
}
