/*
 * Lets the user tap points on a satellite map and shows the enclosed area in square meters or
 * square kilometers, and also in mu. A map tap, POI tap or marker tap goes through addMarker.
 * addMarker appends to latLngs and markerList in step, and drawArea rebuilds the polygon overlay
 * and both readouts once at least three points exist. Undo and clear remove from both lists
 * together, so their sizes stay equal. A one-shot Baidu location fix centers the camera when it
 * first arrives. The map, the location client and the first-run hint are set up in onCreate.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.AreaUtil;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.LogUtils;
import com.drarirex.ad.config.AdConfig;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.net.util.SharePreferenceUtils;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.dialog.DialogHelper;
import com.drarirex.sdgqwxjjdt.databinding.ActivityPlanimeteringBinding;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.MapCopyrightHelper;
import com.xykj.gqjjdt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 面积测量页。
 */
public class PlanimeteringActivity extends BaseActivity<ActivityPlanimeteringBinding>
        implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {

    /**
     * Stays null when constructing the LocationClient throws; onLocateClick reports that case as
     * no location yet, and startLocation and stopLocation skip it.
     */
    private LocationClient mLocClient;
    private BaiduMap mBaiduMap;

    /**
     * Polygon vertices in tap order; entry i matches markerList entry i, because addMarker and
     * lineReturn change both lists by one element together.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private List<Overlay> markerList = new ArrayList<>();
    /**
     * The polygon overlay currently on the map; it exists only once latLngs holds three or more
     * points, which is why callers remove it only in that case before redrawing.
     */
    private Overlay polygon;
    /**
     * Toggled by on3DClick; true tilts the camera to overlook -45 and swaps the 3D button icon and
     * text color.
     */
    private boolean is3D = false;
    /**
     * Starts true so the first fix recenters the camera; requestLocation sets it again and
     * onReceiveLocation clears it after moving.
     */
    private boolean isMoveLocation = true;
    private LatLng lastLatLng;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_planimetering;
    }

    @Override
    protected void initView() {
        // 返回
        viewBinding.llReturn.setOnClickListener(v -> onBackClick(v));
        // 版权/水印
        viewBinding.tvCopyright.setVisibility(AdConfig.isShowMapNo() ? View.VISIBLE : View.GONE);
        viewBinding.tvCopyright.setText(MapCopyrightHelper.getCopyrightText(context));
        // 定位
        viewBinding.btnLocation.setOnClickListener(v -> onLocateClick(v));
        // 撤销
        viewBinding.btnUndo.setOnClickListener(v -> onUndoClick(v));
        // 地图模式
        viewBinding.btnMapType.setOnClickListener(v -> onMapTypeClick(v));
        // 3D 视角
        viewBinding.layout3D.setOnClickListener(v -> on3DClick(v));
        // 缩放
        viewBinding.btnZoomIn.setOnClickListener(v -> onZoomInClick(v));
        viewBinding.btnZoomOut.setOnClickListener(v -> onZoomOutClick(v));
        // 清除测算数据
        viewBinding.btnClear.setOnClickListener(v -> onClearClick(v));
    }

    // ===================== 控件事件 =====================

    private void onBackClick(View v) {
        finish();
    }

    /**
     * mLocClient is null only when its construction in initLocation failed, so no fix can be
     * requested.
     */
    private void onLocateClick(View v) {
        if (mLocClient == null) {
            Toast.makeText(context, "还未获取到定位", Toast.LENGTH_SHORT).show();
        } else {
            requestLocation();
        }
    }

    /**
     * Guards lineReturn, which reads the last marker at size minus one.
     */
    private void onUndoClick(View v) {
        if (markerList.size() > 0) {
            lineReturn();
        }
    }

    private void onMapTypeClick(View v) {
        if (mBaiduMap.getMapType() == BaiduMap.MAP_TYPE_SATELLITE) {
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        } else {
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        }
    }

    private void on3DClick(View v) {
        is3D = !is3D;
        viewBinding.iv3D.setImageResource(is3D ? R.drawable.ic_3d21 : R.drawable.ic_3d2);
        viewBinding.tv3D.setTextColor(Color.parseColor(is3D ? "#0F25F1" : "#3c3c3c"));
        // Only overlook is set in this status; -45 tilts the view and 0 returns it flat.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(is3D ? -45 : 0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void onZoomInClick(View v) {
        // Zooms only while below the map's maximum, so taps at the limit start no animation;
        // zoom-out mirrors this with the minimum.
        if (mBaiduMap.getMaxZoomLevel() > mBaiduMap.getMapStatus().zoom) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    private void onZoomOutClick(View v) {
        if (mBaiduMap.getMinZoomLevel() < mBaiduMap.getMapStatus().zoom) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    private void onClearClick(View v) {
        DialogHelper.Builder builder = new DialogHelper.Builder(context, "提示", "是否清除当前面积测量数据？", "清除");
        builder.setCancelText("取消");
        builder.setListener(new DialogHelper.ConfirmListener2() {
            @Override
            public void onConfirm() {
                // Resets to the empty state: the polygon is removed, the vertex list is emptied,
                // the readouts are zeroed and every point marker is removed, so the next tap
                // starts a new shape.
                super.onConfirm();
                if (polygon != null) {
                    polygon.remove();
                }
                latLngs.clear();
                latLngs = new ArrayList<>();
                viewBinding.tvArea.setText("0.0m²");
                viewBinding.tvMu.setText("0.00亩");
                for (Overlay overlay : markerList) {
                    overlay.remove();
                }
                markerList.clear();
            }
        });
        builder.setCancelable(false).show(false);
    }

    // ===================== 生命周期 =====================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initMap assigns mBaiduMap before initLocation starts the client, because the location
        // listener and moveLocation write to mBaiduMap.
        super.onCreate(savedInstanceState);
        setTitle("面积测绘");
        initMap(savedInstanceState);
        initLocation();
        initHint();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped and its listener unregistered before the MapView is destroyed.
        stopLocation();
        viewBinding.mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is given each activity lifecycle callback so it can pause, resume, save
        // state and release itself.
        viewBinding.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    // ===================== 地图初始化 =====================

    private void initMap(Bundle savedInstanceState) {
        // Takes the map from the MapView only on the first call and reuses it afterwards.
        if (mBaiduMap == null) {
            mBaiduMap = viewBinding.mapView.getMap();
        }
        // Starts in satellite mode; onMapTypeClick toggles between satellite and normal.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        viewBinding.mapView.showZoomControls(false);
        // Enables the location layer that onReceiveLocation fills through setMyLocationData.
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // Past zoom 17, and only when CacheUtils.isPay() is true, moveLocation pulls the
                // camera back to zoom 14 on the current location. LoginGuard.check is then
                // called with level 1 and an empty action. Exceptions are printed and swallowed.
                if (mapStatus.zoom > 17) {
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

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }
        });
        // 隐藏地图 Logo 及默认缩放控件
        hideLogo();
    }

    /**
     * 隐藏地图 Logo 及缩放控件。
     */
    private void hideLogo() {
        // Only the MapView's second child is examined, and it is hidden only if it is an ImageView
        // or ZoomControls; INVISIBLE keeps its layout space.
        View child = viewBinding.mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        viewBinding.mapView.showZoomControls(false);
    }

    private void initHint() {
        // The flag defaults to true and is cleared only in onConfirm, so the hint shows on every
        // visit until the user confirms it once.
        boolean isFirst = (boolean) SharePreferenceUtils.get("IS_FIRST_PLANIMETERING", Boolean.TRUE);
        if (isFirst) {
            DialogHelper.Builder builder = new DialogHelper.Builder(context, "使用说明",
                    "点击地图上至少三个点形成面积，可连接多点", "确定");
            builder.setListener(new DialogHelper.ConfirmListener2() {
                @Override
                public void onConfirm() {
                    SharePreferenceUtils.put("IS_FIRST_PLANIMETERING", false);
                }
            });
            builder.setCancelable(false).show(false);
        }
    }

    // ===================== 百度定位 =====================

    private void initLocation() {
        // A client that already exists is kept, so the setup runs only once.
        if (mLocClient != null) return;
        try {
            mLocClient = new LocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LocationClientOption option = new LocationClientOption();
        // Scan span 0 with once-location set requests a single fix per start, so each locate tap
        // must start the client again through requestLocation; bd09ll coordinates match the map's
        // LatLng values.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setScanSpan(0);
        option.setOnceLocation(true);
        option.setIsNeedAltitude(true);
        option.setIsNeedAddress(true);
        option.setLocationNotify(true);
        option.setNeedDeviceDirect(true);
        mLocClient.setLocOption(option);
        startLocation();
    }

    /**
     * Applies the first usable fix to the map's location layer and then stops the client; a zero
     * or Double.MIN_VALUE coordinate counts as no fix, shows a toast and leaves the client
     * running.
     */
    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            LogUtils.e("PlanimeteringActivity", "" + bdLocation.getAddress().address);
            if (bdLocation.getLatitude() != 0.0 && bdLocation.getLongitude() != 0.0
                    && bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE) {
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .accuracy(bdLocation.getRadius())
                        .build();
                mBaiduMap.setMyLocationData(locData);
                // The camera moves only on the first fix or after a locate tap, so other fixes do
                // not pull the view away from the shape being drawn.
                if (isMoveLocation) {
                    moveLocation();
                    isMoveLocation = false;
                }
                stopLocation();
            } else {
                Toast.makeText(context, "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void moveLocation() {
        // A latitude of 0 means no fix has been set yet, so the camera stays put; otherwise it
        // animates to the fix at zoom 14.
        if (mBaiduMap != null && mBaiduMap.getLocationData().latitude != 0) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(mBaiduMap.getLocationData().latitude,
                    mBaiduMap.getLocationData().longitude));
            builder.zoom(14.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    private void requestLocation() {
        // The flag is set before starting, so the coming fix recenters the camera.
        isMoveLocation = true;
        startLocation();
    }

    private void startLocation() {
        if (mLocClient != null) {
            // The listener is registered on each start, paired with the unregistration in
            // stopLocation.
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

    // ===================== 绘图逻辑 =====================

    @Override
    public void onMapClick(LatLng latLng) {
        addMarker(latLng);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
        addMarker(mapPoi.getPosition());
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Tapping an existing marker adds its position as a new vertex; returning true marks the
        // click as handled.
        addMarker(marker.getPosition());
        return true;
    }

    /**
     * The marker is drawn before the size check, and the old polygon is removed only when three or
     * more points already exist; drawArea then draws a new polygon over all points. Example: the
     * third tap finds two points, removes nothing, and drawArea draws the first polygon.
     */
    private void addMarker(LatLng latLng) {
        drawMarker(latLng);
        if (latLngs.size() >= 3) {
            if (polygon != null) {
                polygon.remove();
            }
        }
        latLngs.add(latLng);
        drawArea();
    }

    private void drawArea() {
        // Fewer than three points draws nothing and shows an area of zero.
        if (latLngs.size() < 3) {
            viewBinding.tvArea.setText("0.0m²");
            viewBinding.tvMu.setText("0.00亩");
            return;
        }
        // A new overlay is added on each call, so callers remove the previous one first.
        PolygonOptions areaOptions = new PolygonOptions();
        areaOptions.points(latLngs);
        areaOptions.stroke(new Stroke(4, -1442600460)).fillColor(1493412340);
        polygon = mBaiduMap.addOverlay(areaOptions);
        getPerimeterMeter();
        // AreaUtil gives square meters. Example: 2,000,000 m² gives areaKm 2, which is above 1, so
        // the text uses km²; 500,000 m² gives 0.5 and stays in m².
        double areaM = AreaUtil.calculateArea(latLngs);
        double areaKm = areaM / 1000000f;
        String text;
        if (areaKm > 1) {
            text = PublicUtil.round(areaKm, 2) + "km²";
        } else {
            text = PublicUtil.round(areaM, 2) + "m²";
        }
        viewBinding.tvArea.setText(text);
        // Uses 0.0015 mu per square meter; 10,000 m² gives 15 mu.
        double areaMu = areaM * 0.0015;
        viewBinding.tvMu.setText(PublicUtil.round(areaMu, 2) + "亩");
    }

    private void drawMarker(LatLng latLng) {
        MarkerOptions ooA = new MarkerOptions();
        ooA.icon(BitmapDescriptorFactory.fromResource(R.drawable.planimetering_dot_icon));
        ooA.position(latLng);
        ooA.anchor(0f, 20f);
        Overlay overlay = mBaiduMap.addOverlay(ooA);
        markerList.add(overlay);
    }

    private double getPerimeterMeter() {
        // With zero or one point there is no segment, so the length is 0.
        if (latLngs.size() <= 1) {
            return 0;
        }
        double sumLength = 0;
        LatLng lastLatLng = null;
        // Adds the distance from each point to the next in list order; three points A, B and C
        // give AB plus BC, and the edge back to A is not counted.
        for (int i = 0; i < latLngs.size(); i++) {
            if (lastLatLng == null) {
                lastLatLng = latLngs.get(i);
            } else {
                sumLength = sumLength + DistanceUtil.getDistance(lastLatLng, latLngs.get(i));
                lastLatLng = latLngs.get(i);
            }
        }
        return sumLength;
    }

    /**
     * Removes the newest marker and vertex together; the polygon is removed first only while three
     * or more points exist. drawArea then redraws it, or zeroes the readouts once fewer than three
     * points remain. Example: undo at three points removes the polygon, leaves two points and
     * shows 0.0m².
     */
    private void lineReturn() {
        try {
            Overlay overlay = markerList.get(markerList.size() - 1);
            markerList.remove(markerList.size() - 1);
            overlay.remove();
            if (latLngs.size() >= 3) {
                if (polygon != null) {
                    polygon.remove();
                }
            }
            latLngs.remove(latLngs.size() - 1);
            drawArea();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
