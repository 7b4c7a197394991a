/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.torsarex.app.commonlib.ui;

public class CommonUi {
}
