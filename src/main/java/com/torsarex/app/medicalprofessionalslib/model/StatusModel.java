/*
 * Serializable type that declares no fields or methods, so an instance holds no data.
 */
package com.torsarex.app.medicalprofessionalslib.model;

import java.io.Serializable;

public class StatusModel implements Serializable {
}
