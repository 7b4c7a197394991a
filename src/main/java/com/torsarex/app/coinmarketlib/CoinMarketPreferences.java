/*
 * Adds nothing to BasePreferences; it is only a separately named subclass.
 */
package com.torsarex.app.coinmarketlib;

import com.torsarex.app.frameworklib.BasePreferences;

public class CoinMarketPreferences extends BasePreferences {
}
