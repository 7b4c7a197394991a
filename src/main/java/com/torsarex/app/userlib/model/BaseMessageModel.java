package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

/**
 * Common base of the two kinds of message kept in the local database.
 */
public class BaseMessageModel extends BaseModel implements Serializable {

}
