/*
 * Empty serializable type with no fields or behavior of its own.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class UserPayAndroidModel implements Serializable {
}
