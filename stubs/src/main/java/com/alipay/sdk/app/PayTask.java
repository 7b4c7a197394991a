// Stand-in for the Alipay payment service (com.alipay.sdk.app.PayTask), a billing service that
// this host can't reach. Every payment answers "unpaid" (resultStatus 6001, cancelled by the
// user); only a test's own call to setResultForTest may make it answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
    private static volatile String testResult;
    private static volatile String lastOrderInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the answer of the next payments; null goes back to unpaid. */
    public static void setResultForTest(String result) {
        testResult = result;
    }

    /** The order string of the last payment asked for. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    public String pay(String orderInfo) {
        return pay(orderInfo, true);
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        String r = testResult;
        return r != null ? r : UNPAID;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String r = pay(orderInfo, isShowPayLoading);
        Map<String, String> map = new HashMap<>();
        for (String part : r.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) continue;
            String v = part.substring(eq + 1);
            if (v.startsWith("{") && v.endsWith("}")) v = v.substring(1, v.length() - 1);
            map.put(part.substring(0, eq), v);
        }
        return map;
    }

    public String getVersion() {
        return "15.8.40-standin";
    }
}
