// Not an SDK class: the Baidu stand-ins' link to the replacement server (base URL = manifest meta-data API_BASE_URL).
package com.baidu.mapapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    private static Context app;
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    /** Remembers the application context the SDK objects were made with (map view, location client, BMapManager). */
    public static void init(Context context) {
        if (context != null) app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void background(Runnable r) { IO.execute(r); }

    public static void onMain(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static String enc(String s) {
        try { return URLEncoder.encode(s == null ? "" : s, "UTF-8"); } catch (Exception e) { return ""; }
    }

    /** From the remembered context, else from the process's application. */
    private static String baseUrl() throws Exception {
        Context c = app != null ? app : (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        return c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("API_BASE_URL");
    }

    /** Blocking GET of pathAndQuery under API_BASE_URL; the reply when its status is 0, otherwise null. */
    public static JSONObject get(String pathAndQuery) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(baseUrl() + pathAndQuery).openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(10000);
            try (InputStream in = con.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                JSONObject o = new JSONObject(out.toString("UTF-8"));
                return o.optInt("status", -1) == 0 ? o : null;
            } finally {
                con.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
