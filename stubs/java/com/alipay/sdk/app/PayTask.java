// Stands in for the Alipay app-payment SDK (com.alipay.sdk.app.PayTask). There is no Alipay here: the user
// cancels (resultStatus 6001). Only tests may set testPaid; then it pays as Alipay would: it sends the trade's
// notice to the orderInfo's notify_url (out_trade_no, total_amount, TRADE_SUCCESS) and answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayTask {
    /** Set only by tests: the user completes the payment. */
    public static volatile boolean testPaid;

    public PayTask(Activity activity) {
    }

    /** Blocking; called off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        if (!testPaid) return result;
        try {
            Uri info = Uri.parse("?" + orderInfo);
            JsonObject biz = JsonParser.parseString(info.getQueryParameter("biz_content")).getAsJsonObject();
            FormBody notice = new FormBody.Builder()
                    .add("out_trade_no", biz.get("out_trade_no").getAsString())
                    .add("total_amount", biz.get("total_amount").getAsString())
                    .add("trade_status", "TRADE_SUCCESS")
                    .build();
            try (Response response = new OkHttpClient().newCall(new Request.Builder()
                    .url(info.getQueryParameter("notify_url")).post(notice).build()).execute()) {
                if (!"success".equals(response.body().string())) throw new IllegalStateException("notice refused");
            }
            result.put("resultStatus", "9000");
        } catch (Exception e) {
            result.put("resultStatus", "4000");
        }
        return result;
    }
}
