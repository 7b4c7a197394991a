/*
 * Declares an empty serializable class with no fields, so an instance carries no data.
 */
package com.torsarex.app.model;

import java.io.Serializable;

public class CommentRecordModel implements Serializable {
}
