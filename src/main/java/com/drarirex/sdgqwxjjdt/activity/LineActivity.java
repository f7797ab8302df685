/*
 * Measures a route on a satellite map. Each tap on the map, on a point of interest or on an
 * existing marker appends a point, adds a marker and draws a polyline through all points. The
 * total length is shown in an info window above the last point and in the distance label. Markers,
 * positions and polylines are kept as parallel stacks, so undo pops the newest entry from each and
 * clear empties all of them. A one-shot location request centres the camera once, and the map
 * view's lifecycle is forwarded from the activity's callbacks.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.LogUtils;
import com.drarirex.ad.config.AdConfig;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.net.util.SharePreferenceUtils;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.dialog.DialogHelper;
import com.drarirex.sdgqwxjjdt.databinding.ActivityLineBinding;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.MapCopyrightHelper;
import com.xykj.gqjjdt.R;

import java.util.ArrayList;
import java.util.List;

public class LineActivity extends BaseActivity<ActivityLineBinding> implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {

    /**
     * markerList and markerLatlngList stay index-aligned: entry i of each is the same route point,
     * which lets addLine and lineReturn replace or drop the last marker by index.
     */
    private List<Overlay> markerList = new ArrayList<>();
    private List<LatLng> markerLatlngList = new ArrayList<>();
    /**
     * Each polyline spans every point present when it was drawn, so this is a stack of ever-longer
     * paths; removing the newest leaves the path that is one point shorter visible.
     */
    private List<Overlay> polylines = new ArrayList<>();
    private LocationClient mLocClient;
    /**
     * True while the next fix should also move the camera; requestLocation sets it again.
     */
    private boolean isMoveLocation = true;
    private boolean is3D;
    private InfoWindow mInfoWindow;
    private LatLng lastLatLng;
    private BaiduMap mBaiduMap;

    private void addLine(LatLng latLng) {
        lastLatLng = latLng;
        MarkerOptions markerOptions = new MarkerOptions();
        // The first point gets the start icon, and every later point the current-point icon.
        if (markerList.size() == 0) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.play_start_focus));
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.route_survey_current_dot_map));
        }
        markerOptions.position(latLng);
        markerOptions.anchor(0, 20);
        Overlay overlay = mBaiduMap.addOverlay(markerOptions);
        // With two or more existing markers, the previous last one still has the current-point
        // icon, so it is replaced at the same position by a plain dot. With exactly one, that
        // marker is the start and keeps its icon. The replacement is appended at the end, so
        // alignment with markerLatlngList holds.
        if (markerList.size() > 1) {
            int pos = markerList.size() - 1;
            LatLng posLatLng = markerLatlngList.get(pos);
            markerList.get(pos).remove();
            markerList.remove(pos);
            OverlayOptions ooA = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.route_survey_dot_map))
                    .position(posLatLng).anchor(0, 20);
            Overlay overlay2 = mBaiduMap.addOverlay(ooA);
            markerList.add(overlay2);
        }
        markerList.add(overlay);
        markerLatlngList.add(latLng);
        // Runs after the point is added to markerLatlngList, since the polyline and the info text
        // read the whole list.
        markerLine();
        showInfoWindow();
        // The label changes only once a segment exists; a lone first point leaves its text as it
        // was.
        if (markerList.size() > 1) {
            viewBinding.tvDistance.setText(getInfoWindowText());
        }
    }

    /**
     * Handles one fix: checks it, shows it as the location dot, recentres if asked, then stops the
     * client, so each start yields at most one fix that updates the map.
     */
    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            String address = location.getAddress().address;
            LogUtils.e("LineActivity", address + "");
            // A latitude or longitude of exactly 0 or Double.MIN_VALUE counts as no fix; a toast
            // is shown and the map's location data is left unchanged.
            if (location.getLatitude() == 0 || location.getLongitude() == 0
                    || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                Toast.makeText(context, "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
                return;
            }

            MyLocationData.Builder builder = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .accuracy(location.getRadius());
            MyLocationData locData = builder.build();
            mBaiduMap.setMyLocationData(locData);

            if (isMoveLocation) {
                moveLocation();
                isMoveLocation = false;
            }
            // After a valid fix the client stops, so another fix needs startLocation, which
            // requestLocation calls.
            stopLocation();
        }
    };

    private void requestLocation() {
        isMoveLocation = true;
        startLocation();
    }

    /**
     * Sums the straight-line distances in meters between consecutive points; with a single point
     * it returns the start label.
     */
    private String getInfoWindowText() {

        if (markerList.size() <= 1) {
            return "起点";
        }

        LatLng latLng = null;
        double distance = 0;
        for (int i = 0; i < markerLatlngList.size(); i++) {
            if (latLng == null) {
                latLng = markerLatlngList.get(i);
            } else {
                double segment = DistanceUtil.getDistance(latLng, markerLatlngList.get(i));
                distance += segment;
                latLng = markerLatlngList.get(i);
            }
        }
        double km = distance / 1000;
        // Legs of 600 m and 700 m give 1300 m, and km 1.3 is above 1, so kilometres are used;
        // exactly 1000 m gives km 1.0, which is not above 1, so meters are used.
        if (km > 1) {
            return PublicUtil.round(km, 1) + "km";
        } else {
            return PublicUtil.round(distance, 1) + "m";
        }
    }

    private void hideLogo() {
        // Only the child at index 1 is hidden, and only if it is an ImageView or ZoomControls.
        View child = viewBinding.mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        viewBinding.mapView.showZoomControls(false);
    }

    private void initHint() {
        // The hint keeps appearing until it is confirmed, because the flag is written only in
        // onConfirm.
        Object isFirst = SharePreferenceUtils.get("IS_FIRST_ROUTE_SURVEY", Boolean.TRUE);
        if (!(Boolean) isFirst) {
            return;
        }
        DialogHelper.Builder dialog = new DialogHelper.Builder(context
                , "使用说明"
                , "点击地图上任意多点进行测距"
                , "确定");
        dialog.setListener(new DialogHelper.ConfirmListener2() {
            @Override
            public void onConfirm() {
                SharePreferenceUtils.put("IS_FIRST_ROUTE_SURVEY", Boolean.FALSE);
            }
        });
        dialog.show(false);
    }

    @NonNull
    private View initInfoWindowView() {
        View v = LayoutInflater.from(context).inflate(R.layout.inforwindow_route_survey, null);
        v.findViewById(R.id.llRootLayout).setOnClickListener(view -> onReturnClick(view));
        TextView distance = v.findViewById(R.id.tvDistance);
        distance.setText(getInfoWindowText());
        return v;
    }

    private void initLocation() {

        // Builds the client once. If construction throws, mLocClient stays null, and
        // startLocation, stopLocation and onLocateClick then do nothing with it.
        if (mLocClient != null) {
            return;
        }
        try {
            mLocClient = new LocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式

        option.setCoorType("bd09ll");//返回的定位结果坐标系

        option.setOpenGps(true);//使用gps

        // A scan span of 0 together with setOnceLocation asks for a single fix rather than
        // periodic updates.
        option.setScanSpan(0);

        option.setOnceLocation(true);

        option.setIsNeedAltitude(true);//需要海拔信息

        option.setIsNeedAddress(true);//需要地址信息

        option.setLocationNotify(true);

        option.setNeedDeviceDirect(true);

        mLocClient.setLocOption(option);

        startLocation();
    }

    private void startLocation() {
        if (mLocClient != null) {
            // Registered on each start because stopLocation removes the listener after every fix.
            mLocClient.registerLocationListener(locationListener);
            mLocClient.start();
        }
    }

    private void stopLocation() {
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(locationListener);
            mLocClient.stop();
        }
    }

    private void initMap(Bundle savedInstanceState) {

        if (mBaiduMap == null) {
            mBaiduMap = viewBinding.mapView.getMap();
        }
        // Opens in satellite mode; map, POI and marker taps are routed to this activity, and all
        // three add a route point.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        viewBinding.mapView.showZoomControls(false);//隐藏缩放控件
        mBaiduMap.setMyLocationEnabled(true);//开启显示定位图标
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setOnMarkerClickListener(this);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             * @param reason 地图状态改变的原因
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            /**
             * 地图状态变化中
             * @param status 当前地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus status) {
                // While zooming past 17 with CacheUtils.isPay() true, the camera is pulled back to
                // the device location at zoom 14 and LoginGuard.check runs with an empty callback;
                // exceptions are only printed, so gestures go on.
                if (status.zoom > 17.0F) {
                    try {
                        if (CacheUtils.isPay()) {
                            moveLocation();
                            LoginGuard.check(context, 1, () -> {
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            /**
             * 地图状态改变结束
             * @param status 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {

            }
        });
        hideLogo();
    }

    private void moveLocation() {
        // Does nothing until a fix with a nonzero latitude has been stored; otherwise animates to
        // that fix at zoom 14.
        if (mBaiduMap != null && mBaiduMap.getLocationData().latitude != 0) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(mBaiduMap.getLocationData().latitude, mBaiduMap
                    .getLocationData().longitude)).zoom(14.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                    .build()));
        }
    }

    private void showInfoWindow() {
        if (markerList == null || markerList.size() == 0) {
            mBaiduMap.hideInfoWindow(mInfoWindow);
        } else {
            // Rebuilt on every call so it shows the current total, anchored at the last point with
            // a y offset of -100.
            mInfoWindow = new InfoWindow(initInfoWindowView(), markerLatlngList.get(markerLatlngList.size() - 1), -100);
            mBaiduMap.showInfoWindow(mInfoWindow);
        }
    }

    private void markerLine() {
        if (markerList.size() < 2) {
            return;
        }
        // One polyline through all points, width 16, is pushed on the stack; earlier ones stay
        // underneath.
        OverlayOptions ooB = new PolylineOptions().width(16).color(0xAA0E65E7).points(markerLatlngList);
        Overlay overlay = mBaiduMap.addOverlay(ooB);

        polylines.add(overlay);
    }

    private void lineReturn() {
        try {
            if (markerList == null || markerList.size() == 0) {
                return;
            }
            // Pops the newest marker, position and polyline together. With a single marker the
            // polyline stack is already empty, so only the marker goes.
            markerList.get(markerList.size() - 1).remove();
            markerList.remove(markerList.size() - 1);
            markerLatlngList.remove(markerLatlngList.size() - 1);
            if (polylines.size() != 0) {
                Overlay polyline = polylines.get(polylines.size() - 1);
                polyline.remove();
                polylines.remove(polyline);
            }
            // At one point or none the label resets to 0.0m; showInfoWindow then shows the start
            // label or hides the window.
            viewBinding.tvDistance.setText(markerList.size() > 1 ? getInfoWindowText() : "0.0m");
            showInfoWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onReturnClick(View view) {
        lineReturn();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLocateClick(View view) {
        // mLocClient is null only if initLocation failed to build it.
        if (mLocClient == null) {
            Toast.makeText(context, "还未获取到定位", Toast.LENGTH_SHORT).show();
            return;
        }
        requestLocation();
    }

    private void onUndoClick(View view) {
        if (markerList.size() > 0) {
            lineReturn();
        }
    }

    private void onMapTypeClick(View view) {
        int type = mBaiduMap.getMapType();
        if (type == BaiduMap.MAP_TYPE_SATELLITE) {
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        } else {
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        }
    }

    private void on3DClick(View view) {
        is3D = !is3D;
        viewBinding.iv3D.setImageResource(is3D ? R.drawable.ic_3d21 : R.drawable.ic_3d2);
        viewBinding.tv3D.setTextColor(Color.parseColor(is3D ? "#0F25F1" : "#3c3c3c"));
        MapStatus.Builder builder = new MapStatus.Builder();
        // 3D tilts the camera to an overlook of -45; flat mode sets it back to 0.
        builder.overlook(is3D ? -45f : 0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void onZoomInClick(View view) {
        // Steps only while the current zoom is inside the map's limits, so a tap at the limit does
        // nothing.
        if (mBaiduMap.getMaxZoomLevel() > mBaiduMap.getMapStatus().zoom) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    private void onZoomOutClick(View view) {
        if (mBaiduMap.getMinZoomLevel() < mBaiduMap.getMapStatus().zoom) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    private void onClearClick(View view) {
        DialogHelper.Builder dialog = new DialogHelper.Builder(context
                , "提示"
                , "是否清除当前线路测量数据？"
                , "清除");
        dialog.setCancelText("取消");
        dialog.setListener(new DialogHelper.ConfirmListener2() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                // Every overlay is removed from the map before the lists are emptied;
                // showInfoWindow then finds no markers and hides the window.
                for (Overlay overlay : markerList) {
                    overlay.remove();
                }
                markerList.clear();
                markerList = new ArrayList<>();
                markerLatlngList.clear();
                markerLatlngList = new ArrayList<>();

                for (Overlay polyline : polylines) {
                    polyline.remove();
                }
                polylines.clear();
                polylines = new ArrayList<Overlay>();
                lastLatLng = null;
                viewBinding.tvDistance.setText("0.0m");
                showInfoWindow();
            }
        });
        dialog.show(false);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        addLine(latLng);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
        addLine(mapPoi.getPosition());
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_line;
    }

    @Override
    protected void initView() {
        viewBinding.btnBack.setOnClickListener(view -> onBackClick(view));
        viewBinding.tvCopyright.setVisibility(AdConfig.isShowMapNo() ? View.VISIBLE : View.GONE);
        viewBinding.tvCopyright.setText(MapCopyrightHelper.getCopyrightText(context));
        viewBinding.tvDistance.setText("0.0m");
        viewBinding.btnLocation.setOnClickListener(view -> onLocateClick(view));
        viewBinding.btnUndo.setOnClickListener(view -> onUndoClick(view));
        viewBinding.btnMapType.setOnClickListener(view -> onMapTypeClick(view));
        viewBinding.layout3D.setOnClickListener(view -> on3DClick(view));
        viewBinding.btnZoomIn.setOnClickListener(view -> onZoomInClick(view));
        viewBinding.btnZoomOut.setOnClickListener(view -> onZoomOutClick(view));
        viewBinding.btnClear.setOnClickListener(view -> onClearClick(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("线路测绘");
        // initMap runs before initLocation because the first fix calls setMyLocationData on
        // mBaiduMap, which initMap assigns.
        initMap(savedInstanceState);
        initLocation();
        initHint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity's resume, pause, save-state and destroy calls forwarded
        // to it.
        viewBinding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewBinding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped and its listener removed before the map view is destroyed, since the
        // listener writes to mBaiduMap.
        stopLocation();
        viewBinding.mapView.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Tapping an existing marker adds a new point at its position, for instance to return to
        // the start; returning true consumes the tap.
        addLine(marker.getPosition());
        return true;
    }
}
