// Stands in for the Baidu Location SDK's LocationClient: reports the Android LocationManager's last known fix
// (address and city from the replacement server's /baidu/reverse_geocoding) on start() and every scanSpan ms.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.ApiServer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports only the device's cached last known fix, polled on the main looper, unlike Baidu's
 * client, which requests fresh positions itself; listeners are called on the main thread, and only
 * while the client is started.
 */
public final class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) throws Exception {
        this.context = context;
        ApiServer.init(context);
    }

    public static void setAgreePrivacy(boolean agree) { }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void registerLocationListener(BDAbstractLocationListener l) { if (!listeners.contains(l)) listeners.add(l); }

    public void unRegisterLocationListener(BDAbstractLocationListener l) { listeners.remove(l); }

    public boolean isStarted() { return started; }

    public void start() {
        if (started) return;
        started = true;
        main.post(tick);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            Location fix = lastFix();
            if (fix != null) report(fix);
            if (!option.onceLocation && option.scanSpan >= 1000) main.postDelayed(this, option.scanSpan);
        }
    };

    /** The newest fix the device holds: GPS, then network, then fused, then passive. */
    private Location lastFix() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        List<String> providers = lm.getAllProviders();
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused", LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location l = providers.contains(p) ? lm.getLastKnownLocation(p) : null;
                if (l != null) return l;
            } catch (SecurityException ignored) {
            }
        }
        return null;
    }

    private void report(Location fix) {
        // The latitude and longitude are passed on exactly as Android reports them, so the
        // coordinate type set in the option has no effect, unlike Baidu, which converts the fix to
        // the requested type.
        BDLocation loc = new BDLocation(fix.getLatitude(), fix.getLongitude(), option.needAltitude ? fix.getAltitude() : 0,
                fix.getAccuracy(), fix.getSpeed());
        if (!option.needAddress) {
            deliver(loc);
            return;
        }
        ApiServer.background(() -> {
            JSONObject o = ApiServer.get("baidu/reverse_geocoding?location=" + loc.getLatitude() + "," + loc.getLongitude());
            JSONObject res = o == null ? null : o.optJSONObject("result");
            if (res != null) {
                loc.address = new Address(res.optString("formatted_address", null));
                JSONObject c = res.optJSONObject("addressComponent");
                loc.city = c == null ? null : c.optString("city", null);
            }
            main.post(() -> deliver(loc));
        });
    }

    private void deliver(BDLocation loc) {
        if (!started) return;
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(loc);
    }
}
