package com.torsarex.app.technicianlib.hyglist.model;

import java.io.Serializable;

public class AnnualSelectionModel implements Serializable {

    public static class UserInFo implements Serializable {
    }

    public static class Prizes implements Serializable {
    }
}
