package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class TechHomeModel implements Serializable {

    public static class ListBean implements Serializable {

        public static class UserBean implements Serializable {
        }
    }
}
