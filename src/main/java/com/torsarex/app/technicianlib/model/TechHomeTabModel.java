/*
 * Declares a Serializable type with no fields or methods, so instances carry no data.
 */
package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class TechHomeTabModel implements Serializable {
}
