/*
 * Declares an empty public class with no fields or methods.
 */
package com.torsarex.app.partsmarketlib.utils;

public class ExampleUtil {
}
