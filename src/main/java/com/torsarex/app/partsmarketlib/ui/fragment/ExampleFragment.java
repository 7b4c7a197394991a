/*
 * Declares a class with no fields, methods or behaviour in this package.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

public class ExampleFragment {
}
