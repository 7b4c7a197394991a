package com.torsarex.app.industrylib.model;

import java.io.Serializable;

public class IndustryDataHomePageModel implements Serializable {

    public static class ListBean implements Serializable {
    }

    public static class DataBean implements Serializable {
    }
}
