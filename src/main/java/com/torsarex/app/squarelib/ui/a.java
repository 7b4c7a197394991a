/*
 * Declares an empty public class a in the ui package, without members.
 */
package com.torsarex.app.squarelib.ui;

public class a {
}
