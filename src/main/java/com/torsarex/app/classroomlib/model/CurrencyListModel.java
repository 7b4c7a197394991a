/*
 * Adds nothing to the frameworklib BaseModel, not this package's same-named class.
 */
package com.torsarex.app.classroomlib.model;

public class CurrencyListModel extends com.torsarex.app.frameworklib.model.BaseModel {
}
