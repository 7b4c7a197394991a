/*
 * Declares an empty class with no fields or methods.
 */
package com.torsarex.app.journallib.eventbus;

public class JournalEventConstants {

}
