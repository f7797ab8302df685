/*
 * Combines a satellite map, a one-shot location fix and two sensor feeds on one screen. onCreate
 * sets up the map and starts a single location request. The location listener puts the fix on the
 * map, keeps it in latLng for the locate button, moves the camera the first time and then stops
 * the client. initView creates the orientation helper and the sensor manager. onResume and onPause
 * start and stop both the heading feed to the compass view and the magnetic-field readout, and the
 * map view is given each lifecycle call.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.drarirex.ad.config.AdConfig;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityCompass1Binding;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.MapCopyrightHelper;
import com.drarirex.sdgqwxjjdt.util.OrientationSensorHelper;
import com.xykj.gqjjdt.R;

public class CompassActivity1 extends BaseActivity<ActivityCompass1Binding> {

    /**
     * 上次角度数据
     */
    private float lastDegree;

    //定位相关
    private LocationClient mLocClient;
    private BaiduMap mBaiduMap;

    private boolean isFirstLocation = true;
    /**
     * Set true before a location request that should also move the camera. The listener clears it
     * after the move, so later fixes leave the camera where the user put it.
     */
    private boolean isMoveLocation = true;
    /**
     * Null until the first valid fix, so requestLoc does nothing before then.
     */
    private LatLng latLng;//定位坐标

    //磁场相关
    private SensorManager mSensorManager;
    private OrientationSensorHelper compassUtil;
    //磁力
    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // registerSensor attaches this listener only to the magnetic-field sensor; the type
            // test keeps other event types from being read as field values.
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                float x_uT = event.values[0];
                float y_uT = event.values[1];
                float z_uT = event.values[2];
                // Total strength is the vector length over all three axes: x 30, y 40 and z 0 µT
                // give 50 µT. Only x and y are also shown on their own.
                double magnetic = Math.sqrt(x_uT * x_uT + y_uT * y_uT + z_uT * z_uT);//磁场强度
                // 添加一个小数点
                viewBinding.xMagneticText.setText(PublicUtil.round(event.values[0], 1) + "uT");
                viewBinding.yMagneticText.setText(PublicUtil.round(event.values[1], 1) + "uT");
                viewBinding.magneticText.setText(PublicUtil.round(magnetic, 1) + "uT");
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_compass1;
    }

    /*************************************************
     * function: 触发角度数据
     * param: [degree]
     *************************************************/
    private void postDegree(final float degree) {
        // Orientation callbacks may arrive off the UI thread, and the compass view is only updated
        // on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateDegree(degree);
            }
        });
    }

    private void onLocateClick(View v) {
        requestLoc();
    }

    private void updateDegree(float degree) {
        setCompassData(degree);
    }

    private OrientationSensorHelper.OrientationListener getCompassListener() {
        return new OrientationSensorHelper.OrientationListener() {
            @Override
            public void onOrientationChanged(float degree) {
                postDegree(degree);
            }//OrientationListener
        };
    }

    //隐藏百度地图Logo
    private void hideLogo() {
        // Takes the map view's second child as the logo and hides it only when it is an ImageView
        // or ZoomControls. Any other view at that index is left alone, and INVISIBLE keeps the
        // space it occupies.
        View child = viewBinding.mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        viewBinding.mapView.showZoomControls(false);//不显示缩放控件
    }

    private void initCompass() {
        //注册传感器监听
        compassUtil = new OrientationSensorHelper(context);
        compassUtil.setListener(getCompassListener());
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    private void initLocation() {
        // The guard makes repeated calls harmless. If the constructor throws, mLocClient stays
        // null, and startLocation and stopLocation both do nothing.
        if (mLocClient != null) {
            return;
        }

        try {
            mLocClient = new LocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        //定位配置
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02 gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setOpenGps(true);//设置使用gps
        // A scan span of 0 together with setOnceLocation asks for one fix per start. That is why
        // the listener ends by stopping the client, and why requestLocation has to start it again.
        option.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms，如果设置为0，则代表单次定位，即仅定位一次，默认为0,如果设置非0，需设置1000ms以上才有效
        option.setOnceLocation(true);//单次定位
        option.setIsNeedAltitude(true);//可选，设置是否需要海拔高度
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
        mLocClient.setLocOption(option);

        startLocation();
    }

    //地图初始化
    private void initMap(Bundle savedInstanceState) {
        viewBinding.mapNumberText.setVisibility(AdConfig.isShowMapNo() ? View.VISIBLE : View.GONE);
        viewBinding.mapNumberText.setText(MapCopyrightHelper.getCopyrightText(context));

        if (mBaiduMap == null) {
            mBaiduMap = viewBinding.mapView.getMap();//获取地图控制器
        }

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);//卫星地图
        viewBinding.mapView.showZoomControls(false);//不显示缩放控件
        // The my-location layer must be enabled for setMyLocationData in the listener to be shown
        // on the map.
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {//百度地图移动监听
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // Zooming past level 17 while CacheUtils.isPay() is true moves the camera back to
                // the located point at level 14 and runs LoginGuard.check with code 1 and an empty
                // callback. Level 14 is below the threshold, so that move does not trigger this
                // branch again. Exceptions here are printed and swallowed.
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
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }
        });
        hideLogo();
    }

    private void moveLocation() {
        //移动地图
        if (mBaiduMap == null || mBaiduMap.getLocationData().latitude == 0) {
            return;
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(mBaiduMap.getLocationData().latitude, mBaiduMap.getLocationData().longitude));
        builder.zoom(14);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void registerListener() {
        if (compassUtil != null) {
            compassUtil.start();
        }
    }

    private void registerSensor() {
        if (mSensorManager != null) {
            Sensor magneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            mSensorManager.registerListener(mSensorEventListener, magneticSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * 点击图标，移动到地图中心，并且至刻度14
     */
    private void requestLoc() {
        // Recentres on the stored fix at level 14; this is the handler behind the locate button.
        if (latLng != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng);
            builder.zoom(14);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * 重新定位
     */
    private void requestLocation() {
        // Raising the flag before starting makes the next valid fix recentre the map, as the first
        // one did.
        isMoveLocation = true;
        startLocation();
    }

    /**
     * 传入新的角度显示界面，较上次有变化才生效
     */
    private void setCompassData(final float degree) {
        //与上次角度无变化
        if (lastDegree != 0) {
            if (Math.abs(Math.round(lastDegree - degree)) == 0)
                return;

        }

        lastDegree = degree;
        viewBinding.compassView.setmDegree(degree);
    }

    private void startLocation() {
        if (mLocClient != null) {
            // The listener is added on every start and removed in stopLocation, so each start is
            // paired with one unregister.
            mLocClient.registerLocationListener(locationListener);//注册监听函数
            mLocClient.start();//开始
        }
    }

    private void stopLocation() {
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(locationListener);
            mLocClient.stop();//停止定位
        }
    }

    //注销传感器监听
    private void unregisterListener() {
        if (compassUtil != null) {
            compassUtil.stop();
        }
    }

    //注销传感器监听
    private void unregisterSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    @Override
    protected void initView() {
        viewBinding.locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLocateClick(v);
            }
        });
        // 注册传感器监听
        initCompass();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Map and location set-up follow super.onCreate. Location starts after the map controller
        // exists because the listener writes to mBaiduMap.
        super.onCreate(savedInstanceState);

        //地图控制器初始化
        initMap(savedInstanceState);
        //初始化定位相关
        initLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any location request still running is stopped, and then the map view gets its destroy
        // call.
        stopLocation();
        viewBinding.mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is forwarded pause, resume and save calls from its host. Both sensor feeds
        // are released here and reattached in onResume, so they run only while the screen is
        // visible.
        viewBinding.mapView.onPause();
        //注销传感器监听
        unregisterListener();
        unregisterSensor();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewBinding.mapView.onResume();
        //注册传感器监听
        registerListener();
        registerSensor();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }

            LogUtils.e("CompassActivity1", "" + location.getAddress().address);

            // A 0 or Double.MIN_VALUE in either coordinate counts as a failed fix. The user sees a
            // toast, and stopLocation is not reached on this path.
            if (location.getLatitude() == 0 || location.getLongitude() == 0
                    || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                Toast.makeText(context, "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
                return;
            }

            // 设置当前位置
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .accuracy(location.getRadius())
                    .build();

            mBaiduMap.setMyLocationData(locData);
            // 记录定位坐标
            latLng = new LatLng(mBaiduMap.getLocationData().latitude, mBaiduMap.getLocationData().longitude);
            if (isMoveLocation) {
                moveLocation();
                isMoveLocation = false;
            }

            // Stopping after each accepted fix also unregisters this listener, and the next
            // startLocation registers it again.
            stopLocation();
        }
    };


}
