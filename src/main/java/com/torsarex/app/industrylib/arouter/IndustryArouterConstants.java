/*
 * Declares an empty public class that holds no constants or methods.
 */
package com.torsarex.app.industrylib.arouter;

public class IndustryArouterConstants {
}
