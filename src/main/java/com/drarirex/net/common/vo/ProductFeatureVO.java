/*
 * Read-only Gson data describing what a product grants. Each limit flag says whether its paired
 * values apply, e.g. limitExpireTime true with 3 and MONTH means three months.
 */
package com.drarirex.net.common.vo;

import com.drarirex.net.TimeUnitEnum;

/** A feature a product grants: an amount and/or a duration of expireLength expireUnit (neither = lifelong). */
public class ProductFeatureVO {
    private boolean limitAmount;
    private int amount;
    /**
     * Display text for the amount, taken as it stands and not derived from amount here.
     */
    private String amountDesc;
    private boolean limitExpireTime;
    private int expireLength;
    private TimeUnitEnum expireUnit;

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public int getExpireLength() {
        return expireLength;
    }

    public TimeUnitEnum getExpireUnit() {
        return expireUnit;
    }
}
