package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class BrandModle implements Serializable {

    public static class ListBean implements Serializable {
    }
}
