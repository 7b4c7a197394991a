/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.torsarex.app.frameworklib.ui.widgets.fixvsv;

public class A {
}
