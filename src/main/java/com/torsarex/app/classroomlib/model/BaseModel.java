/*
 * Empty Serializable base type with no fields or behaviour of its own.
 */
package com.torsarex.app.classroomlib.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
