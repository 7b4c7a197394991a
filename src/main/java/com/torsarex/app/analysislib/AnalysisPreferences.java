/*
 * Declares an empty class with no fields or methods.
 */
package com.torsarex.app.analysislib;

public class AnalysisPreferences {
}
