package com.drarirex.net;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.drarirex.net.common.vo.OrderVO;
import com.drarirex.net.constants.PayTypeEnum;
import com.drarirex.net.event.PayEvent;
import com.drarirex.net.util.GsonUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Hands a created order to the payment client and posts its answer as a PayEvent. Runs off the main thread.
 * Alipay: new com.alipay.sdk.app.PayTask(activity).payV2(order.getPayInfo(), true) -> Map with "resultStatus"
 * ("9000" paid, "6001" cancelled by the user, anything else failed), as the Alipay SDK answers.
 * WeChat Pay: IWXAPI.sendReq(PayReq) with the PayReq fields (appId, partnerId, prepayId, packageValue, nonceStr,
 * timeStamp, sign) read from the order's payInfo JSON; the result is then known from the order's status.
 */
public class PayDao {
    private static final PayDao INSTANCE = new PayDao();
    private Activity activity;
    private IWXAPI api;

    public static PayDao getInstance() {
        return INSTANCE;
    }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    void pay(OrderVO order, PayTypeEnum payType) {
        Activity activity = this.activity;
        if (activity == null) {
            post(false, order, "支付已取消");
        } else if (payType == PayTypeEnum.ALIPAY_APP) {
            Map<String, String> result = new PayTask(activity).payV2(order.getPayInfo(), true);
            String status = result == null ? null : result.get("resultStatus");
            if ("9000".equals(status)) post(true, order, null);
            else post(false, order, "6001".equals(status) ? "支付已取消" : "支付失败");
        } else {
            PayReq req = GsonUtil.fromJson(order.getPayInfo(), PayReq.class);
            boolean sent = api != null && req != null && api.sendReq(req);
            post(sent, order, sent ? null : "微信支付失败，请确认已安装微信");
        }
    }

    private void post(boolean succeed, OrderVO order, String msg) {
        EventBus.getDefault().post(new PayEvent(succeed, order.getOrderNo(), msg));
    }
}
