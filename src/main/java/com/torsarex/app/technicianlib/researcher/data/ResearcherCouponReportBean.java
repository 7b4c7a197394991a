package com.torsarex.app.technicianlib.researcher.data;

import java.io.Serializable;

public class ResearcherCouponReportBean implements Serializable {

    public static class ReportBean implements Serializable {
    }

    public static class ResearcherRoad implements Serializable {
    }
}
