/*
 * Defines event code 800, which labels coin-count events.
 */
package com.torsarex.app.coinmarketlib.eventbus;

public class CoinMarketEventConstants {

    //金币数量
    public static final int EVENTCODE_COIN_NUMBER = 800;
}
