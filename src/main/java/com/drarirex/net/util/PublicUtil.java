/*
 * Stateless Android helpers for app and manifest lookups, number and coordinate formatting, and
 * screen and keyboard tasks. getApp lets code such as HttpUtils reach a Context without being
 * handed one.
 */
package com.drarirex.net.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PublicUtil {
    // Map scale bar per zoom level 3..21.
    private static final String[] SCALES = {"2000km", "1000km", "500km", "200km", "100km", "50km", "25km", "20km",
            "10km", "5km", "2km", "1km", "500m", "200m", "100m", "50m", "20m", "10m", "5m"};

    /** The running application (the library is used without an init call). */
    @SuppressLint("PrivateApi")
    public static Context getApp() {
        try {
            // Calls ActivityThread.currentApplication by reflection; any failure surfaces as
            // IllegalStateException.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Manifest application meta-data as text, "" when absent. */
    public static String metadata(Context context, String key) {
        try {
            Bundle md = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object v = md == null ? null : md.get(key);
            // Non-text values go through String.valueOf, e.g. an integer 5 gives "5".
            return v == null ? "" : String.valueOf(v);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static PackageInfo getAppInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static double round(double value, int scale) {
        // BigDecimal cannot hold NaN or infinities, so they come back unchanged instead of
        // throwing.
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        // BigDecimal.valueOf works from the double's shortest decimal text, so round(2.675, 2)
        // gives 2.68, not 2.67.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static int dip2Px(Context context, int dp) {
        // Adding 0.5 rounds positive results to the nearest pixel, e.g. 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Decimal degrees followed by degrees-minutes-seconds. */
    public static String latLongitudeTransition(double value) {
        double abs = Math.abs(value);
        int d = (int) abs;
        double minutes = (abs - d) * 60;
        int m = (int) minutes;
        // For 12.5, the minutes are 0.5 × 60 = 30 and the seconds 0, giving "12.5° 12°30′0.0″". A
        // negative value puts "-" before the degrees.
        return round(value, 6) + "° " + (value < 0 ? "-" : "") + d + "°" + m + "′" + round((minutes - m) * 60, 2) + "″";
    }

    public static String zoomToScale(int level) {
        // The level is clamped to 3..21, e.g. level 10 picks index 7, "20km", and level 25 picks
        // the last entry.
        return "比例尺：" + SCALES[Math.max(0, Math.min(SCALES.length - 1, level - 3))];
    }

    public static void closeKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
