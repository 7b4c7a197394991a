/*
 * Declares a public class with no fields or methods.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

public class ExampleActivity {
}
