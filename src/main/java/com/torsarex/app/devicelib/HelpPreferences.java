/*
 * Empty subclass of BasePreferences that adds no keys or methods.
 */
package com.torsarex.app.devicelib;

import com.torsarex.app.frameworklib.BasePreferences;

public class HelpPreferences extends BasePreferences {

}
