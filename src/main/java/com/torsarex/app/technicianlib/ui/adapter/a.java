/*
 * Declares an empty public class with no members.
 */
package com.torsarex.app.technicianlib.ui.adapter;

public class a {}
