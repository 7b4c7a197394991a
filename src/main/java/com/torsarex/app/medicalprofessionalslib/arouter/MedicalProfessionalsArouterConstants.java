/*
 * Declares an empty constants class in the router package, with no members.
 */
package com.torsarex.app.medicalprofessionalslib.arouter;

public class MedicalProfessionalsArouterConstants {

}
