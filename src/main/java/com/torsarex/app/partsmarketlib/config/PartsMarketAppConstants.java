/*
 * Declares an empty constants class that has no members.
 */
package com.torsarex.app.partsmarketlib.config;

public class PartsMarketAppConstants {
}
