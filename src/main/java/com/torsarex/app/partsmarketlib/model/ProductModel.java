package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

/**
 * 内容摘要： 产品库
 */
public class ProductModel extends BaseModel {
}
