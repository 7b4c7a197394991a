/*
 * Declares an empty public class that defines no constants or behavior.
 */
package com.torsarex.app.industrylib.config;

public class IndustryAppConstants {
}
