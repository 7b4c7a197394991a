package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class BringForthNewIdeasModel implements Serializable {

    public static class Result implements Serializable {
    }
}
