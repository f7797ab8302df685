// Stands in for the maker's ad library configuration: fetches the public config from the server named by the
// manifest meta-data API_BASE_URL (path ad/config).
package com.drarirex.ad.config;

import android.content.Context;
import android.content.pm.PackageManager;

import com.drarirex.ad.bean.PublicConfigBean;
import com.drarirex.ad.http.ResponseCodec;
import com.google.gson.Gson;

public class AdConfig {
    public static PublicConfigBean publicConfig;

    /** Blocking; called off the main thread. On failure publicConfig stays as it was. */
    public static void init(Context context) {
        try {
            String base = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("API_BASE_URL");
            publicConfig = new Gson().fromJson(ResponseCodec.decode(base + "ad/config"), PublicConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isShowMapNo() {
        return publicConfig != null && publicConfig.showmapno;
    }

    public static String getMapNo() {
        return publicConfig == null || publicConfig.mapno == null ? "" : publicConfig.mapno;
    }
}
