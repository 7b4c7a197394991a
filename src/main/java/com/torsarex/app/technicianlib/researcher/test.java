/*
 * Declares an empty public class with no fields or methods to call.
 */
package com.torsarex.app.technicianlib.researcher;

public class test {
}
