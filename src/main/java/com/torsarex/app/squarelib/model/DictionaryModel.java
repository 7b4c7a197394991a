/*
 * A Serializable type with no fields or methods of its own.
 */
package com.torsarex.app.squarelib.model;

import java.io.Serializable;

public class DictionaryModel implements Serializable {
}
