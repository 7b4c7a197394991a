/*
 * Declares an empty public class with no fields or methods.
 */
package com.torsarex.app.industrylib.eventbus;

public class IndustryMessageEvent {
}
