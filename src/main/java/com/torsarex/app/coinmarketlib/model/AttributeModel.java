/*
 * An empty subclass of BaseModel that adds no fields, so it holds only what BaseModel declares.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class AttributeModel extends BaseModel {

}
