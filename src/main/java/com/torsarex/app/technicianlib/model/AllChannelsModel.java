package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class AllChannelsModel implements Serializable {

    public static class ResultBean implements Serializable {

        public static class ListBean implements Serializable {
        }
    }
}
