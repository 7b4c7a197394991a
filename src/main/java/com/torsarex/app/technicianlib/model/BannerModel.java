package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class BannerModel implements Serializable {

    public static class ModuleListBean implements Serializable {
    }

    public static class BannerImageListBean implements Serializable {
    }
}
