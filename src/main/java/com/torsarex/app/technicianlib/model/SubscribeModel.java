package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class SubscribeModel implements Serializable {

    public static class ActivityBanners implements Serializable {
    }
}
