package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class YiJianClassifySecondModel implements Serializable {

    public static class SecondLevelList implements Serializable {
    }

    public static class ClassifyList implements Serializable {
    }

    public static class BrandList implements Serializable {
    }
}
