/*
 * Both entry points build a plain-text ACTION_SEND intent and open it through a chooser titled
 * 分享到. shareAppLink places the app_download_url config value after the app name and a full-width
 * colon. When that value is unset, the text is just the name and the colon.
 */
package com.drarirex.sdgqwxjjdt.util;

import android.content.Context;
import android.content.Intent;

import com.drarirex.net.CacheUtils;
import com.drarirex.net.util.PublicUtil;

/** The system share sheet for the app's download link or, without one, its name. */
public class ShareHelper {

    public static void shareAppLink(Context context) {
        String url = CacheUtils.getLoginData().getConfig("app_download_url", "");
        share(context, PublicUtil.getAppName(context) + "：" + url);
    }

    public static void shareAppInfo(Context context) {
        share(context, "推荐一款好用的地图应用：" + PublicUtil.getAppName(context) + "，可查看卫星地图和全球街景，快来试试吧！");
    }

    private static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
