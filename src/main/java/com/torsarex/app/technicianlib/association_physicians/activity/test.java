/*
 * Declares an empty public class with no fields or methods.
 */
package com.torsarex.app.technicianlib.association_physicians.activity;

public class test {
}
