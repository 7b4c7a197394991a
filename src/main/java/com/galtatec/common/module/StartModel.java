/*
 * An empty serializable type with no fields, so its instances carry no data.
 */
package com.galtatec.common.module;

import java.io.Serializable;

public class StartModel implements Serializable {
}
