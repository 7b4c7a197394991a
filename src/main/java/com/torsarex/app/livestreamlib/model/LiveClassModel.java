package com.torsarex.app.livestreamlib.model;

/**
 * Reply of the portal live type request (getPortalLiveType). No screen reads its fields.
 */
public class LiveClassModel {
}
