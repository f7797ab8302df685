/*
 * Order request body: Gson sends productId and payType's name along with the token inherited from
 * BaseDto.
 */
package com.drarirex.net.common.dto;

import com.drarirex.net.BaseDto;
import com.drarirex.net.constants.PayTypeEnum;

public class CreateOrderDto extends BaseDto {
    private long productId;
    private PayTypeEnum payType;

    public CreateOrderDto(long productId, PayTypeEnum payType) {
        this.productId = productId;
        this.payType = payType;
    }
}
