package com.torsarex.app.squarelib;

import com.torsarex.app.frameworklib.BasePreferences;

/**
 * 该类用来持有广场库所用的preferences
 */

public class SquarePreferences extends BasePreferences {

}
