/*
 * Declares an empty public class named test with no members.
 */
package com.torsarex.app.hyg_equipment;

public class test {
}
