/*
 * An empty serializable type with no fields or methods, so an instance carries no data.
 */
package com.galtatec.common.module;

import java.io.Serializable;

public class CommonListImageModel implements Serializable {
}
