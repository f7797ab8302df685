package com.drarirex.sdgqwxjjdt.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The street-view page assets/web/panorama/google.html (URL from MapUrlHelper.buildGooglePanoUrl:
 * point, pano id, server), shown as WebBdActivity shows a URL.
 */
public class WebGoogleActivity extends WebBdActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebGoogleActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
