/*
 * Posts operation-log and share records to a server. Each onClick overload builds a payload with
 * AnalysisRequestEntityBuilder.getSysOperLogData and posts it to API_BASEDATA. Each onShare
 * overload builds one with getShareParamData and posts it to API_BASESHARE. Every request goes
 * through HttpComponent.post with a handler whose onSuccess wraps the raw reply in an anonymous
 * ResultParser. Only the onShare overload taking a Success passes outcomes back; every other
 * overload leaves all callbacks empty, so its caller learns nothing about the result.
 */
package com.torsarex.app.analysislib;

import com.torsarex.app.analysislib.config.AnalysisRequestConst;
import com.torsarex.app.analysislib.net.AnalysisRequestEntityBuilder;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;

/**
 * Has no fields and is never instantiated, so each static call is independent and calls may come
 * in any order.
 */
public class AnalysisAgent {
    /**
     * Shortest click form: type and controlFlag reach the builder as null, so whatever the payload
     * holds for them is decided inside getSysOperLogData.
     */
    public static void onClick(String level, String objectId) {
        String data = AnalysisRequestEntityBuilder.getSysOperLogData(level, objectId, null, null);
        HttpComponent.post(AnalysisRequestConst.API_BASEDATA, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // The parser is created only for its callbacks, and all three overrides here are
                // empty, so whatever it reports to them is discarded.
                new ResultParser(result) {

                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                };

            }

            // Transport failures are dropped as well, so the caller is never told whether the
            // record was stored.
            @Override
            public void onFailure(int errorCode) {

            }
        });

    }

    /**
     * Same as the two-argument form, but type is passed on while controlFlag stays null.
     */
    public static void onClick(String level, String objectId, String type) {
        String data = AnalysisRequestEntityBuilder.getSysOperLogData(level, objectId, type, null);
        HttpComponent.post(AnalysisRequestConst.API_BASEDATA, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {

                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                };

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

    }

    /**
     * Full form where every argument reaches the builder unchanged; for example onClick("1", "3",
     * "4", "0") sends level 1, object id 3, type 4 and control flag 0.
     */
    public static void onClick(String level, String objectId, String type, String controlFlag) {
        String data = AnalysisRequestEntityBuilder.getSysOperLogData(level, objectId, type, controlFlag);
        HttpComponent.post(AnalysisRequestConst.API_BASEDATA, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {

                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                };

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

    }

    /**
     * addGold is fixed at "1"; the four-string overload must be used to send any other value.
     */
    public static void onShare(String type, String objectId, String shareTo) {
        String data = AnalysisRequestEntityBuilder.getShareParamData(type, objectId, shareTo, "1");
        HttpComponent.post(AnalysisRequestConst.API_BASESHARE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {

                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                };

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

    }

    /**
     * Identical to the three-argument onShare except that addGold comes from the caller instead of
     * being "1".
     */
    public static void onShare(String type, String objectId, String shareTo, String addGold) {
        String data = AnalysisRequestEntityBuilder.getShareParamData(type, objectId, shareTo, addGold);
        HttpComponent.post(AnalysisRequestConst.API_BASESHARE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {

                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                };

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

    }

    /**
     * success may be null, in which case the reply is dropped. Transport failures reach onFailure,
     * which passes the error code to success.onFail with an empty message.
     */
    public static void onShare(String type, String objectId, String shareTo, Success success) {
        // Builds the same payload as the three-string onShare, with addGold fixed at "1"; only the
        // reply handling differs.
        String data = AnalysisRequestEntityBuilder.getShareParamData(type, objectId, shareTo, "1");
        HttpComponent.post(AnalysisRequestConst.API_BASESHARE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {

                    // Each parser outcome maps one-to-one onto the Success method of the same
                    // name, so the caller receives the parser's data string as given.
                    @Override
                    public void onSuccess(String data) {
                        if (success != null) {
                            success.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (success != null) {
                            success.onFail(errorCode, errorMessage);
                        }
                    }

                    // Token failures go to success.onTokenFail rather than onFail, so the caller
                    // sees them as a separate case from ordinary errors.
                    @Override
                    public void onTokenFail() {
                        if (success != null) {
                            success.onTokenFail();
                        }
                    }
                };

            }

            @Override
            public void onFailure(int errorCode) {
                if (success != null) {
                    success.onFail(errorCode, "");
                }
            }
        });

    }

    /**
     * Callback for the reporting onShare overload. onSuccess receives the parser's data, onFail
     * receives both parser failures and transport failures, and onTokenFail is reached only
     * through the parser.
     */
    public interface Success {
        void onSuccess(String data);

        void onFail(int errorCode, String errorMessage);

        void onTokenFail();
    }
}
