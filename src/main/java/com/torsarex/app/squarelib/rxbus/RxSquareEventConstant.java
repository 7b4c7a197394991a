/*
 * Holds one string event code whose value equals its own name.
 */
package com.torsarex.app.squarelib.rxbus;

/**
 * 广场Event_Event Code
 */

public class RxSquareEventConstant {

    public static final String SQUARE_TOPIC_PUBLISH_SUCCESS = "SQUARE_TOPIC_PUBLISH_SUCCESS";      /** 话题发布 */

}
