/*
 * Declares an empty constants class that defines no fields or methods.
 */
package com.torsarex.app.livestreamlib.config;

public class LiveStreamAppConstants
{

}
