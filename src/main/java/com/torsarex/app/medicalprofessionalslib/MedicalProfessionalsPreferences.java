/*
 * Declares a public class whose body is empty, so it holds no state.
 */
package com.torsarex.app.medicalprofessionalslib;

public class MedicalProfessionalsPreferences {
}
