package com.elrolix.customer.models;

import java.util.Map;

/**
 * The payment SDK's answer: resultStatus "9000" is paid; result as the SDK gives it.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
