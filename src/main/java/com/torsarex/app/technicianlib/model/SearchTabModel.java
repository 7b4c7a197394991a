package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class SearchTabModel implements Serializable {

    public static class TabistBean implements Serializable {
    }
}
