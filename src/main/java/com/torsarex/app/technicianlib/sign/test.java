/*
 * Declares an empty class named test with no members.
 */
package com.torsarex.app.technicianlib.sign;

public class test {
}
