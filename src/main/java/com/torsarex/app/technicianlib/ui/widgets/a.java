/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.torsarex.app.technicianlib.ui.widgets;

public class a {
}
