/*
 * Declares an empty type with no fields or methods.
 */
package com.torsarex.app.hyg_equipment.module;

public class ReportRecordItemModule {
}
