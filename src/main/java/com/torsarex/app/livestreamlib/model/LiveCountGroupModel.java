package com.torsarex.app.livestreamlib.model;

/**
 * Reply of the count-by-type request (getCountGroupByType). No screen reads its fields.
 */
public class LiveCountGroupModel {
}
