package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Alipay SDK's PayTask (billing is not rebuilt): every payment answers unpaid
 * ("6001", the user left the payment), except the one right after a test calls payNextForTest().
 */
public class PayTask {
    private static final AtomicBoolean payNext = new AtomicBoolean();

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 call answers paid ("9000"); later calls unpaid again. */
    public static void payNextForTest() {
        payNext.set(true);
    }

    /** Answers the keys resultStatus, result and memo; result echoes orderInfo when paid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (payNext.getAndSet(false)) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "支付成功");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
