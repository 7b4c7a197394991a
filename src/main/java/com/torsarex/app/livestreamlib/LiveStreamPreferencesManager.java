/*
 * Declares an empty class with no fields or methods, holding no state.
 */
package com.torsarex.app.livestreamlib;

public class LiveStreamPreferencesManager 
{

}
