/*
 * Declares a public class named text with no members.
 */
package com.torsarex.app.technicianlib.medal;

public class text {
}
