/*
 * Declares an empty public class with no fields or methods.
 */
package com.torsarex.app.journallib.utils;

public class ExampleUtil {
}
