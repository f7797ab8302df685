package com.drarirex.sdgqwxjjdt.util;

import android.content.Context;
import android.text.TextUtils;

import com.drarirex.ad.config.AdConfig;
import com.drarirex.net.util.PublicUtil;

public class MapCopyrightHelper {

    /**
     * 获取地图版权信息文本
     */
    public static String getCopyrightText(Context context) {
        // Returns "" when showing the map number is off. Otherwise it uses the AdConfig value,
        // then the MAP_NO metadata, then fixed text.
        String text = "";
        if (AdConfig.isShowMapNo()) {
            String value = AdConfig.getMapNo();
            String no = PublicUtil.metadata(context, "MAP_NO");
            if (!TextUtils.isEmpty(value)) {
                text = value;
            } else if (!TextUtils.isEmpty(no)) {
                text = no;
            } else {
                text = "©高德软件有限公司 - GS(2021)6375号 - 甲测资字11111093";
            }
        }
        return text;
    }

}
