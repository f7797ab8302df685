package com.drarirex.net.common.vo;

import com.drarirex.net.constants.FeatureEnum;

/** A feature the user holds; expireTime is epoch milliseconds, amount what is left. */
public class UserFeatureVO {
    private FeatureEnum feature;
    private boolean limitExpireTime;
    private long expireTime;
    private boolean limitAmount;
    private int amount;

    public boolean canUse(FeatureEnum f) {
        return feature == f && (!limitExpireTime || expireTime > System.currentTimeMillis()) && (!limitAmount || amount > 0);
    }
}
