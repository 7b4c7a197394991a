/*
 * Declares an empty class with no fields, methods or constructor logic.
 */
package com.torsarex.app.technicianlib;

public class TechnicianPreferencesManager {
}
