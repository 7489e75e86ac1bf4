// Stand-in for the payment client (a billing service that cannot be had here): it takes the pay
// string that the server signed and always answers unpaid ("6001", the payment was not made).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Called off the main thread, as the real client wants; answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("result", "");
        answer.put("memo", "支付未完成");
        return answer;
    }
}
