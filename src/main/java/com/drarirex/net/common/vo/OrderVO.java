package com.drarirex.net.common.vo;

import com.drarirex.net.constants.PayStatusEnum;

/** payInfo: the string handed to the payment client (Alipay orderInfo, or WeChat's PayReq fields as JSON). */
public class OrderVO {
    private String orderNo;
    private PayStatusEnum payStatus;
    private String payInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
