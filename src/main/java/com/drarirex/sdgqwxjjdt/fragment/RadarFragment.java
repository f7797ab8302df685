/*
 * Shows a compass-style radar of visible satellites with a text heading, and offers shortcuts to a
 * map, a live view and a compass screen. An orientation sensor feeds headings to
 * updateAzimuthDisplay, which redraws the radar with the shared satellites list. A GnssStatus
 * callback on API 24+, or a GpsStatus listener on older versions, refills that list and the
 * satellite counts. GPS callbacks start only after initLocation has obtained the LocationManager,
 * which happens once location permission is granted, either directly or after returning from the
 * system location or app settings screens. onResume and onPause start and stop both the sensor and
 * the GPS callbacks.
 */
package com.drarirex.sdgqwxjjdt.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.activity.MapActivity;
import com.drarirex.sdgqwxjjdt.activity.SearchDz1Activity;
import com.drarirex.sdgqwxjjdt.activity.ZhiboActivity;
import com.drarirex.sdgqwxjjdt.base.BaseFragment;
import com.drarirex.sdgqwxjjdt.bean.SatelliteInfo;
import com.drarirex.sdgqwxjjdt.dialog.DialogHelper;
import com.drarirex.sdgqwxjjdt.databinding.FragmentRadarBinding;
import com.drarirex.sdgqwxjjdt.event.LocationPermissionAwardEventBus;
import com.drarirex.sdgqwxjjdt.util.DebugLog;
import com.drarirex.sdgqwxjjdt.util.OrientationSensorHelper;
import com.drarirex.sdgqwxjjdt.util.PermissionUtils;
import com.xykj.gqjjdt.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadarFragment extends BaseFragment<FragmentRadarBinding> {

    /**
     * Recomputed from zero on each satellite update by whichever GPS callback is active;
     * satelliteCount counts every listed satellite, usedSatelliteCount only those used in the fix.
     */
    private int satelliteCount, usedSatelliteCount;
    /**
     * Last heading drawn, in degrees; 0 also means nothing has been drawn yet, so the first
     * reading is never skipped.
     */
    private float azimuth;

    /**
     * Both GPS callbacks clear and refill this list, and each heading update hands it to the radar
     * view, so new satellites appear only when the heading next changes enough to redraw.
     */
    private List<SatelliteInfo> satellites = new ArrayList<>();

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_radar;
    }

    @Override
    protected void initView() {
        // Constellation type comes only from GnssStatus, which needs API 24 (N); on older versions
        // the type label is removed and the radar view is told not to use it.
        binding.satelliteType.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        binding.compassRadarView.setHaveSatelliteType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);

        binding.tool1.setOnClickListener(v -> onMapClick(v));

        binding.tool2.setOnClickListener(v -> onZhiboClick(v));

        binding.tool3.setOnClickListener(v -> onCompassClick(v));

        binding.notLocationTip.setOnClickListener(v -> onLocateClick(v));

        // The not-located tip stays until GPS registration hides it.
        // 在这里获取方向传感器
        startOrientationSensor();
    }

    private void onZhiboClick(View v) {
        startActivity(new Intent(context, ZhiboActivity.class));
    }

    private void onCompassClick(View v) {
        startActivity(new Intent(context, CompassActivityOld.class));
    }

    /**
     * Starts the GPS-check and permission flow with the default callback; initLocation runs inside
     * requestLocationPermission before that callback is notified.
     */
    private void onLocateClick(View v) {
        getLocation(new PermissionUtils.DefaultLocationCallback());
    }

    /**
     * Null until initLocation runs, and used as the marker that location is set up: initLocation,
     * scheduleGpsRegistration and unregisterGpsCallback all return early while it is null.
     */
    private LocationManager locationManager;

    /**
     * Does its work at most once per fragment instance, because the first call stores the
     * LocationManager; it then starts the sensor and GPS callbacks at once instead of waiting for
     * the next onResume.
     */
    private void initLocation() {
        if (locationManager != null) return;
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // 开始监听传感器
        startListening();
        // If this post reaches locationPermission on this fragment, initLocation returns at the
        // null check, so the round trip ends after one pass.
        EventBus.getDefault().post(new LocationPermissionAwardEventBus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationPermission(LocationPermissionAwardEventBus eventBus) {
        initLocation();
    }

    /**
     * Reports only whether the GPS provider is enabled; network-based location does not count.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gps) {
            return false;
        }
        return true;
    }

    /**
     * Remembered so that the result of the location-settings screen (request code 2002) can
     * continue the same flow in onActivityResult.
     */
    private PermissionUtils.PermissionCallback pendingPermissionCallback;

    private void getLocation(PermissionUtils.PermissionCallback permissionCallback) {
        pendingPermissionCallback = permissionCallback;
        // On API 23+ the GPS switch is checked first: if it is off, a dialog offers the system
        // location settings and the permission request waits for onActivityResult; choosing cancel
        // ends the flow without calling the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isGpsEnabled(context)) {
                DialogHelper.Builder builder = new DialogHelper.Builder(context, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", "打开");
                builder.setCancelText("取消");
                builder.setListener(new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2002);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                builder.show(false);
            } else {
                requestLocationPermission(permissionCallback);
            }
        } else {
            requestLocationPermission(permissionCallback);
        }
    }


    private void requestLocationPermission(PermissionUtils.PermissionCallback permissionCallback) {
        // On grant, location is set up before the caller is told, so the caller's onGranted can
        // rely on the LocationManager already existing.
        PermissionUtils.requestPermissions(this, PermissionUtils.LOCATION_PERMISSION_TIP, PermissionUtils.LOCATION_PERMISSIONS, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                initLocation();
                permissionCallback.onGranted();
            }

            @Override
            public void onDenied() {
                permissionCallback.onDenied();
            }
        });
    }

    private void onMapClick(View v) {
        // The channel value is read through PublicUtil.metadata; only the exact value huawei opens
        // SearchDz1Activity, and any other value opens MapActivity.
        if (PublicUtil.metadata(context, "UMENG_CHANNEL").equals("huawei")) {
            startActivity(new Intent(context, SearchDz1Activity.class));
        } else {
            startActivity(new Intent(context, MapActivity.class));

        }
    }

    private void hideNotLocationTipLater() {
        PermissionUtils.post(this::hideNotLocationTip);
    }

    private void hideNotLocationTip() {
        binding.notLocationTip.setVisibility(View.GONE);
    }

    private GnssCallback gnssCallback;

    @Override
    public void onPause() {
        super.onPause();

        // Sensor and GPS callbacks are active only while the fragment is resumed.
        stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before initLocation has run, only the sensor starts here; the GPS part returns early
        // because locationManager is still null.
        startListening();
    }


    private void startListening() {
        // 开始监听方向传感器
        if (orientationSensor != null) {
            orientationSensor.start();
        }

        // 开始监听 GPS
        scheduleGpsRegistration();
    }

    private void stopListening() {
        // 停止监听方向传感器
        if (orientationSensor != null) {
            orientationSensor.stop();
        }

        // 停止监听 GPS
        unregisterGpsCallback();
    }

    /**
     * Registration is posted rather than run inline, and is skipped entirely until initLocation
     * has supplied a LocationManager.
     */
    private void scheduleGpsRegistration() {
        if (locationManager == null) return;
        PermissionUtils.post(this::registerGpsCallback);
    }

    private OrientationSensorHelper orientationSensor;

    private void registerGpsCallback() {
        // The not-located tip is hidden as soon as registration is attempted, whether or not a
        // satellite update ever arrives.
        hideNotLocationTipLater();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // One GnssCallback is kept and reused, so unregisterGnssStatusCallback removes the
            // same instance that was registered.
            if (gnssCallback == null) {
                gnssCallback = new GnssCallback();
            }
            locationManager.registerGnssStatusCallback(gnssCallback);
        } else {
            locationManager.addGpsStatusListener(gpsStatusListener);
        }
    }

    private void startOrientationSensor() {
        // Only creates the helper and wires its listener; readings begin when startListening calls
        // start().
        orientationSensor = new OrientationSensorHelper(context);
        orientationSensor.setListener(createOrientationListener());
    }

    private OrientationSensorHelper.OrientationListener createOrientationListener() {
        return this::onOrientationChanged;
    }

    private void onOrientationChanged(float azimuth) {
        // Views may only be touched on the UI thread, so the reading is posted there before
        // drawing.
        getActivity().runOnUiThread(() -> updateAzimuth(azimuth));
    }

    private void updateAzimuth(float azimuth) {
        updateAzimuthDisplay(azimuth);
    }

    private void updateAzimuthDisplay(float azimuth) {
        // Skips redraws for tiny changes: with 45.2 stored, a new 45.4 gives round(-0.2) = 0 and
        // is ignored, while 45.8 gives round(-0.6) = -1 and is drawn.
        if (this.azimuth != 0 && Math.abs(Math.round(this.azimuth - azimuth)) == 0) {
            return;
        }
        this.azimuth = azimuth;

        binding.compassRadarView.setData(azimuth, satellites);

        // 显示文字
        String result = null;
        // Maps the heading to one of eight 45° sectors centred on the compass points; because the
        // north test runs first, 337.5 itself reads as north, and a heading of 30 produces the
        // text 东北30°.
        double degree = azimuth;
        if (22.5 >= degree || degree >= 337.5) {
            result = "北";
        } else if (22.5 < degree && degree <= 67.5) {
            result = "东北";
        } else if (67.5 < degree && degree <= 112.5) {
            result = "东";
        } else if (112.5 < degree && degree <= 157.5) {
            result = "东南";
        } else if (157.5 < degree && degree <= 202.5) {
            result = "南";
        } else if (202.5 < degree && degree <= 247.5) {
            result = "西南";
        } else if (247.5 < degree && degree <= 292.5) {
            result = "西";
        } else if (292.5 < degree && degree <= 337.5) {
            result = "西北";
        }

        binding.tvDirection.setText(result + Math.round(azimuth) + "°");
    }

    private void unregisterGpsCallback() {
        if (locationManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(gnssCallback);
        } else {
            locationManager.removeGpsStatusListener(gpsStatusListener);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    class GnssCallback extends GnssStatus.Callback {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);

            int satCount = status.getSatelliteCount();
            satelliteCount = satCount;
            usedSatelliteCount = 0;
            satellites.clear();
            if (satCount > 0) {
                for (int i = 0; i < satCount; i++) {
                    // 卫星是否被用于导航定位
                    if (status.usedInFix(i)) {
                        usedSatelliteCount++;
                    }

                    // 卫星ID,不是卫星 PRN 编号
                    int prn = status.getSvid(i);
                    // 获取卫星类型
                    int type = status.getConstellationType(i);
                    // 获取卫星仰角
                    float elevation = status.getElevationDegrees(i);
                    // 获取卫星方位角
                    float azimuth = status.getAzimuthDegrees(i);
                    // 载噪比
                    float cn0 = status.getCn0DbHz(i);
                    // Almanac, ephemeris and fix-use flags are kept per satellite along with
                    // position and signal strength.
                    boolean hasAlmanac = status.hasAlmanacData(i);
                    boolean hasEphemeris = status.hasEphemerisData(i);
                    boolean usedInFix = status.usedInFix(i);

                    satellites.add(new SatelliteInfo(prn, type, elevation, azimuth, cn0, hasAlmanac, hasEphemeris, usedInFix));
                }
            }

            DebugLog.logError("卫星个数", "卫星个数：" + satelliteCount);
        }
    }

    private final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            // 仅在已获得定位权限时读取卫星状态
            if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                // Passing null to getGpsStatus makes the LocationManager allocate a new GpsStatus
                // object for this read.
                GpsStatus gpsStatus = manager.getGpsStatus(null);
                manager.getProviders(true);

                collectSatellites(event, gpsStatus);
            }
        }
    };

    private void collectSatellites(int event, GpsStatus gpsStatus) {
        // Only the satellite-status event rebuilds the list; start, stop and first-fix events
        // leave the list and counts unchanged.
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int count = gpsStatus.getMaxSatellites();//获取最多可以出现的卫星数量。
            Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
            // 重新加载列表
            satellites.clear();
            satelliteCount = 0;
            usedSatelliteCount = 0;
            // Iteration stops when the iterator runs out or i passes getMaxSatellites();
            // satellites read this way carry only PRN, elevation and azimuth, with no
            // constellation type.
            for (int i = 0; iterator.hasNext() && i <= count; i++) {
                GpsSatellite satellite = iterator.next();
                // 统计卫星数量，获取卫星信息
                if (satellite.usedInFix()) {
                    usedSatelliteCount++;
                }
                satelliteCount++;

                satellites.add(new SatelliteInfo(satellite.getPrn(), satellite.getElevation(), satellite.getAzimuth()));
            }
            DebugLog.logError("卫星个数", "卫星个数：" + satelliteCount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2002 is the request code getLocation uses to open location settings; permission is
        // requested only if GPS was actually switched on there, otherwise nothing happens.
        if (requestCode == 2002) {
            if (isGpsEnabled(context)) {
                requestLocationPermission(pendingPermissionCallback);
            }
        } else if (requestCode == PermissionUtils.REQUEST_APP_SETTINGS) {
            // For REQUEST_APP_SETTINGS, location is initialized only once every LOCATION_PERMISSIONS entry
            // is held.
            if (PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
                initLocation();
            }
        }
    }
}
