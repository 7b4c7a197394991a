/*
 * Declares no members of its own; everything it carries comes from BaseModel.
 */
package com.torsarex.app.technicianlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class ContentGenerationTypeModel extends BaseModel {

}
