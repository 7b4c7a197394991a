/*
 * Declares an empty class with no fields or methods.
 */
package com.torsarex.app.classroomlib.model;

public class UpdataCalendar {
}
