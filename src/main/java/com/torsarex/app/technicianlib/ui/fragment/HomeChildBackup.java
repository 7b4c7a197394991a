/*
 * Declares an empty public class with no fields or methods.
 */
package com.torsarex.app.technicianlib.ui.fragment;

public class HomeChildBackup {
}
