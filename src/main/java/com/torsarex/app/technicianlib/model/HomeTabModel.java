package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class HomeTabModel implements Serializable {

    public static class TabistBean implements Serializable {
    }
}
