/*
 * An empty public class with no fields or methods.
 */
package com.torsarex.app.industrylib.ui;

public class Test {
}
