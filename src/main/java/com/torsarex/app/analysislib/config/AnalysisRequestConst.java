/*
 * Builds the two endpoint URLs by adding action paths to server bases from BaseRequestConst.
 * Logging and sharing use different bases.
 */
package com.torsarex.app.analysislib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

public class AnalysisRequestConst {
    public static String API_BASEDATA = BaseRequestConst.BASE_SERVER+"/systempoint!request.action";
    public static String API_BASESHARE = BaseRequestConst.BASE_SERVER_PRO+"/share!request.action";


}
