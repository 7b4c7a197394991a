package com.torsarex.app.frameworklib.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 所有Model的基类  父类
 */
public class BaseModel extends DataSupport implements Serializable {
}
