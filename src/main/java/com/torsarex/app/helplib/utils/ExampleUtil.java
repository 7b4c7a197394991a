/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.torsarex.app.helplib.utils;

public class ExampleUtil {
}
