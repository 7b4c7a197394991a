/*
 * Declares an empty public class with no fields or methods.
 */
package com.torsarex.app.commonlib.ui.widgets;

public class a {
}
