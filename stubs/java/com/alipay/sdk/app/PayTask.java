/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android): the served SDK sends the
 * order to Alipay's servers, which can't be reached here (and a test must not reach them). Every
 * payment ends unpaid, as the SDK answers when Alipay is out of reach: resultStatus 6002.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS = "6002";
    private static final String MEMO = "网络连接出错";

    public PayTask(Activity activity) {
    }

    /** The result as a string: resultStatus={..};memo={..};result={..}. */
    public synchronized String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + STATUS + "};memo={" + MEMO + "};result={}";
    }

    /** The result as a map with the keys resultStatus, memo and result. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }
}
