// Stands in for the Baidu Map SDK's SDKInitializer: initialising records the context the map, search and panorama stand-ins use.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void setAgreePrivacy(Context context, boolean agree) { }

    public static void initialize(Context context) { ApiServer.init(context); }
}
