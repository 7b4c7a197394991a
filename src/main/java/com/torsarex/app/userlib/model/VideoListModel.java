/*
 * Declares no fields, so an instance carries no data of its own.
 */
package com.torsarex.app.userlib.model;

import java.io.Serializable;

public class VideoListModel implements Serializable {
}
