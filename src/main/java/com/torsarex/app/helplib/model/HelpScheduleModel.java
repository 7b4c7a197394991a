/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.torsarex.app.helplib.model;

public class HelpScheduleModel {
}
