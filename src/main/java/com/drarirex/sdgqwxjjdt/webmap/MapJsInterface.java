/*
 * Bridges script in a WebView page to the Android host. The page calls the annotated methods,
 * which pass center, zoom-level and panorama reports to the MapCallback given by the host. Paywall
 * checks are answered from CacheUtils, and the VIP dialog is opened on the held fragment's
 * context.
 */
package com.drarirex.sdgqwxjjdt.webmap;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.drarirex.net.CacheUtils;
import com.drarirex.sdgqwxjjdt.dialog.VipDialog;

import java.util.Objects;

public class MapJsInterface {
    private Fragment fragment;
    private MapCallback callback;

    public MapJsInterface(Fragment fragment, MapCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @JavascriptInterface
    public void listenerCenterLatLongitude(double lng, double lat) {
        callback.centerAndZoom(lng, lat);
    }

    @JavascriptInterface
    public void listenerLevel(int level) {
        callback.setLevel(level);
    }

    @JavascriptInterface
    public void showPanorama(final double centerLongitude, final double centerLatitude) {
        callback.panoramaAt(centerLongitude, centerLatitude);
    }

    @JavascriptInterface
    public boolean isFreeOrVip() {
        // Inverts CacheUtils.isPay(): true when no paywall applies (pay mode off, or a VIP user).
        return !CacheUtils.isPay();
    }

    @JavascriptInterface
    public void showVipDialog() {
        // Throws NullPointerException if the fragment is detached, because getContext() is then
        // null.
        new VipDialog(Objects.requireNonNull(fragment.getContext()), 1).show();
    }


    /**
     * Android runs JavascriptInterface methods on the WebView's bridge thread, not the main
     * thread, so implementations that touch views must post back to the UI thread.
     */
    public interface MapCallback {

        void centerAndZoom(double lng, double lat);

        void setLevel(int level);

        void panoramaAt(double longitude, double latitude);
    }
}
