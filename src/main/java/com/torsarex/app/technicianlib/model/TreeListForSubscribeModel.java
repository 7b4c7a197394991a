package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class TreeListForSubscribeModel implements Serializable {

    public static class ForSubscribeModel implements Serializable {
    }

    public static class TreeForSubscribeModel implements Serializable {
    }
}
