/*
 * Declares an empty class that has no fields or methods.
 */
package com.torsarex.app.coinmarketlib.arouter;

public class CoinMarketAppArouterConstants {
}
