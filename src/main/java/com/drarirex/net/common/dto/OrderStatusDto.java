/*
 * Request body asking for one order's status by its number.
 */
package com.drarirex.net.common.dto;

import com.drarirex.net.BaseDto;

public class OrderStatusDto extends BaseDto {
    private String orderNo;

    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }
}
