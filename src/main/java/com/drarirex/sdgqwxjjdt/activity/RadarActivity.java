/*
 * Draws a compass-oriented satellite radar. Heading readings from OrientationSensorHelper are
 * moved onto the UI thread and redrawn together with the current satellite list. GNSS status
 * updates rebuild that list and its counts, through GnssStatus.Callback on API 24+ or the legacy
 * GpsStatus.Listener below it. Both sources are started in onResume and stopped in onPause, so
 * they run only while the screen is in the foreground. satelliteList is shared state: the
 * satellite callbacks clear and refill it, while the radar view receives it only on a heading
 * redraw, so new satellites appear the next time the heading changes.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.Manifest;
import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.LogUtils;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.bean.SatelliteInfo;
import com.drarirex.sdgqwxjjdt.databinding.ActivityRadarBinding;
import com.drarirex.sdgqwxjjdt.util.OrientationSensorHelper;
import com.drarirex.sdgqwxjjdt.util.PermissionUtils;
import com.xykj.gqjjdt.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadarActivity extends BaseActivity<ActivityRadarBinding> {
    private OrientationSensorHelper compassUtil;
    /**
     * Heading last drawn. The value 0 stands for "nothing drawn yet", so setCompassData never
     * skips a reading while this is 0.
     */
    private float lastDegree;
    private LocationManager locationManager;
    private SatelliteStatusCallback satelliteCallback;
    /**
     * radarSum is the number of satellites in the latest status and radarCalibrationSum is how
     * many of them are used in the fix. Both are reset and recounted on every satellite update.
     */
    private int radarCalibrationSum, radarSum;
    private List<SatelliteInfo> satelliteList = new ArrayList<>();
    /**
     * Held in a final field so that addGpsStatusListener and removeGpsStatusListener receive the
     * same instance.
     */
    private final GpsStatus.Listener statusListener = event -> {
        onGpsStatus(event);
    };

    /**
     * The redraw touches views, so it is posted with runOnUiThread.
     */
    private void postCompassData(final float degree) {
        runOnUiThread(() -> {
            applyCompassData(degree);
        });
    }

    /**
     * Status events are handled only when both coarse and fine location permissions are granted.
     * Otherwise the event is dropped and the list keeps its old contents.
     */
    private void onGpsStatus(int event) {
        if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager locationManager1 = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            GpsStatus gpsStatus = locationManager1.getGpsStatus(null);
            locationManager1.getProviders(true);
            updateGpsStatus(event, gpsStatus);
        }
    }

    private void applyCompassData(float degree) {
        setCompassData(degree);
    }
    private OrientationSensorHelper.OrientationListener getCompassListener() {
        return degree -> postCompassData(degree);
    }
    private void initSensorManager() {
        compassUtil = new OrientationSensorHelper(context);
        compassUtil.setListener(getCompassListener());
    }
    /**
     * The callback is created once and reused, so unregisterGnssStatusCallback removes the same
     * object that was registered.
     */
    private void registerGnssStatusCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (satelliteCallback == null) {
                satelliteCallback = new SatelliteStatusCallback();
            }
            locationManager.registerGnssStatusCallback(satelliteCallback);
        } else {
            locationManager.addGpsStatusListener(statusListener);
        }
    }
    private void registerListener() {
        if (compassUtil != null) {
            compassUtil.start();
        }
        registerGnssStatusCallback();
    }
    /**
     * Redraws are skipped when the rounded change from the last heading is 0. For example, with
     * lastDegree 120.3, a reading of 120.6 gives round(-0.3) = 0 and is skipped, while 121.0 gives
     * round(-0.7) = -1 and is redrawn.
     */
    private void setCompassData(float degree) {
        if (lastDegree != 0 && Math.abs(Math.round(lastDegree - degree)) == 0) {
            return;
        }
        lastDegree = degree;
        viewBinding.compassRadarView.setData(degree, satelliteList);
        viewBinding.dataText.setText(Math.round(degree) + "°");
    }
    /**
     * Returns early when the location service was never obtained.
     */
    private void unregisterGnssStatusCallback() {
        if (locationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(satelliteCallback);
        } else {
            locationManager.removeGpsStatusListener(statusListener);
        }
    }

    private void unregisterListener() {
        if (compassUtil != null) {
            compassUtil.stop();
        }
        unregisterGnssStatusCallback();
    }

    /**
     * Only GPS_EVENT_SATELLITE_STATUS rebuilds the list; other legacy events leave it unchanged.
     */
    private void updateGpsStatus(int event, GpsStatus gpsStatus) {
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int maxSatellites = gpsStatus.getMaxSatellites();
            Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
            satelliteList.clear();
            radarSum = 0;
            radarCalibrationSum = 0;
            int index = 0;
            while (iterator.hasNext() && index <= maxSatellites) {
                GpsSatellite gpsSatellite = iterator.next();
                if (gpsSatellite.usedInFix()) {
                    radarCalibrationSum++;
                }
                radarSum++;
                // The legacy path records only the PRN, elevation and azimuth, with no
                // constellation type. This is why initView hides the satellite-type UI below API
                // 24.
                satelliteList.add(new SatelliteInfo(gpsSatellite.getPrn(), gpsSatellite.getElevation(), gpsSatellite.getAzimuth()));
                index++;
            }
            LogUtils.e("卫星个数", "卫星个数：" + radarSum);
        }
    }

    /**
     * Receives status updates on API 24+ and replaces the satellite list with one entry per
     * reported satellite.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    class SatelliteStatusCallback extends GnssStatus.Callback {
        @Override
        public void onSatelliteStatusChanged(GnssStatus gnssStatus) {
            super.onSatelliteStatusChanged(gnssStatus);
            int satelliteCount = gnssStatus.getSatelliteCount();
            radarSum = satelliteCount;
            radarCalibrationSum = 0;
            satelliteList.clear();
            if (satelliteCount > 0) {
                for (int i = 0; i < satelliteCount; i++) {
                    if (gnssStatus.usedInFix(i)) {
                        radarCalibrationSum++;
                    }
                    // Each entry stores the svid, constellation, elevation, azimuth, C/N0, almanac
                    // and ephemeris flags, and whether the satellite is used in the fix.
                    SatelliteInfo satelliteInfo = new SatelliteInfo(gnssStatus.getSvid(i),gnssStatus.getConstellationType(i),gnssStatus.getElevationDegrees(i), gnssStatus.getAzimuthDegrees(i), gnssStatus.getCn0DbHz(i), gnssStatus.hasAlmanacData(i),gnssStatus.hasEphemerisData(i), gnssStatus.usedInFix(i));
                    satelliteList.add(satelliteInfo);
                }
            }
            LogUtils.e("卫星个数", "卫星个数：" + satelliteCount);
        }
    }

    @Override
    protected void initView() {
        setTitle("GPS雷达");
        initSensorManager();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The satellite-type legend and per-type drawing are enabled only where GnssStatus
        // supplies constellation types.
        viewBinding.satelliteTypeLayout.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        viewBinding.compassRadarView.setHaveSatelliteType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stopping the sensor and the GNSS listeners here pairs with registerListener in onResume,
        // so no updates arrive while the screen is paused.
        unregisterListener();
    }
    @Override
    public void onResume() {
        super.onResume();
        registerListener();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_radar;
    }
}
