/*
 * Declares an empty public class that has no fields or methods.
 */
package com.torsarex.app.technicianlib.utils;

public class LabelDrawer {
}
