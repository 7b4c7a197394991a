/*
 * Declares an empty class with no fields or methods.
 */
package com.torsarex.app.journallib.config;

public class JournalAppConstants {

}
