/*
 * Adds no fields or methods and carries only what BaseModel provides.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class EditableModel extends BaseModel {

}
