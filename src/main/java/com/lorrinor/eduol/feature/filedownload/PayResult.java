package com.lorrinor.eduol.feature.filedownload;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result of an Alipay payment: resultStatus ("9000" paid, "8000" pending, anything else
 * failed), result (the signed data to check on the server) and memo.
 */
public class PayResult {
    private static final String[] KEYS = {"resultStatus", "result", "memo"};

    private String resultStatus;
    private String result;
    private String memo;

    /** From the map returned by PayTask.payV2. */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    /** From the string returned by PayTask.pay: resultStatus={9000};memo={...};result={...}. */
    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
        memo = valueOf(rawResult, "memo");
    }

    /**
     * The text between "key={" and the "}" that closes it. A value ends where the next known
     * key starts (";key={") or at the end, so braces inside the value are kept.
     */
    private static String valueOf(String raw, String key) {
        int start = raw.indexOf(key + "={");
        while (start > 0 && raw.charAt(start - 1) != ';') {
            start = raw.indexOf(key + "={", start + 1);
        }
        if (start < 0) {
            return null;
        }
        int valueStart = start + key.length() + 2;
        int end = raw.length();
        for (String other : KEYS) {
            int next = raw.indexOf(";" + other + "={", valueStart);
            if (next >= 0 && next < end) {
                end = next;
            }
        }
        String value = raw.substring(valueStart, end);
        if (value.endsWith("}")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
