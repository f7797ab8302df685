// Stands in for the Baidu Panorama SDK's BMapManager: initialising only records the context the lookups use.
package com.baidu.lbsapi;

import android.content.Context;

import com.baidu.mapapi.ApiServer;

public class BMapManager {
    public BMapManager(Context context) {
        ApiServer.init(context);
    }

    /** No key check exists here, so the listener is not called back. */
    public boolean init(MKGeneralListener listener) { return true; }
}
