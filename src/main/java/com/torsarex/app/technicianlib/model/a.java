/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.torsarex.app.technicianlib.model;

public class a {
}
