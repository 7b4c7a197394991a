package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class YiJianClassifyModel implements Serializable {

    public static class ResultBean implements Serializable {
    }
}
