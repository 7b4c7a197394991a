/*
 * Declares an empty public class in the ui package, with no members.
 */
package com.torsarex.app.medicalprofessionalslib.ui;

public class Test {

}
