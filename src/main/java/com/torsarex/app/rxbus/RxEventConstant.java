/*
 * Holds the event key string for a successful channel exchange.
 */
package com.torsarex.app.rxbus;

public class RxEventConstant {
    //渠道换货成功
    public static final String CHANNEL_EXCHANGE_SUCCESS = "CHANNEL_EXCHANGE_SUCCESS";
}
