/*
 * Shows a satellite map as the home screen, tracks the device position and opens street view for
 * tapped or zoomed-in points. initData sets up the map and its listeners. On first launch it then
 * walks the user through the GPS and permission prompts; on later launches it starts location only
 * if permission is already held. initLocationClient builds the location client once, and onResume
 * and onPause start and stop it. Each valid fix writes the shared Application.myLocation and
 * CacheConfig and posts events. Every street-view request goes through showPanoramaAt, which
 * checks the toggle, waits a second and passes a login check. It then queries panorama data for
 * coordinates inside a fixed box or opens a web page for all others.
 */
package com.drarirex.sdgqwxjjdt.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.drarirex.net.AppExecutors;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.activity.HomeTownActivity;
import com.drarirex.sdgqwxjjdt.activity.LoginAccountActivity;
import com.drarirex.sdgqwxjjdt.activity.QuanqiuActivity;
import com.drarirex.sdgqwxjjdt.activity.SearchDzActivity;
import com.drarirex.sdgqwxjjdt.activity.SjActivity;
import com.drarirex.sdgqwxjjdt.activity.WebBdActivity;
import com.drarirex.sdgqwxjjdt.activity.WebGoogleActivity;
import com.drarirex.sdgqwxjjdt.panorama.PanoramaRequester;
import com.drarirex.sdgqwxjjdt.base.Application;
import com.drarirex.sdgqwxjjdt.base.BaseFragment;
import com.drarirex.sdgqwxjjdt.bean.CacheConfig;
import com.drarirex.sdgqwxjjdt.dialog.DialogHelper;
import com.drarirex.sdgqwxjjdt.dialog.VipDialog;
import com.drarirex.sdgqwxjjdt.databinding.FragmentHomeMapBinding;
import com.drarirex.sdgqwxjjdt.event.LocationInfoEvent;
import com.drarirex.sdgqwxjjdt.event.LocationPermissionAwardEventBus;
import com.drarirex.sdgqwxjjdt.event.LocationPermissionEvent;
import com.drarirex.sdgqwxjjdt.util.MapCopyrightHelper;
import com.drarirex.sdgqwxjjdt.util.MapUrlHelper;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.PermissionUtils;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.drarirex.ad.config.AdConfig;
import com.xykj.gqjjdt.R;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMapFragment extends BaseFragment<FragmentHomeMapBinding> implements View.OnClickListener {

    /**
     * Assigned in initData; every method that touches it assumes initData has already run.
     */
    private BaiduMap map;
    private VipDialog vipDialog;
    private LocationClient locationClient;
    /**
     * Stays true until the first valid fix arrives; it gates the one-time award event, the first
     * camera move and the failure toast.
     */
    private boolean firstLocate = true;
    /**
     * Kept as a field so the caller's callback survives the trip to the system GPS settings
     * screen; onActivityResult reuses it for request 2002.
     */
    private PermissionUtils.PermissionCallback permissionCallback;

    /**
     * Read once when the fragment is created, defaulting to true; when false, the street-view
     * controls are hidden and showPanoramaAt returns whatever the toggle label says.
     */
    private boolean panoramaEnabled = CacheUtils.getConfigBoolean("mapvr_show_jiejing", true); // 全局开关（默认开启）
    /**
     * Last camera center reported by onMapStatusChange; it is null until the map first moves, and
     * until then the look-panorama button does nothing.
     */
    private LatLng targetLatLng; // 地图中心点

    // 点击事件
    private final BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // 点击空白处 -> 进入街景
            showPanoramaAt(latLng.latitude, latLng.longitude);
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
            // 点击有名字的地点（POI）-> 进入街景
            LatLng pos = mapPoi.getPosition();
            showPanoramaAt(pos.latitude, pos.longitude);
        }
    };

    /**
     * Receives periodic fixes once startLocation has registered it, and writes each valid result
     * into app-wide state before touching the map.
     */
    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            Log.e("HomeFragment", bdLocation.getAddress().address + "");
            // A fix counts only when neither coordinate is zero or Double.MIN_VALUE; any other
            // result is treated as having no position.
            if (bdLocation.getLatitude() != 0 && bdLocation.getLongitude() != 0 && bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE) {

                //保存当前位置
                Application.myLocation.setLongitude(bdLocation.getLongitude());
                Application.myLocation.setLatitude(bdLocation.getLatitude());
                Application.myLocation.setName("我的位置");
                Application.myLocation.setCity(bdLocation.getCity());
                Application.myLocation.setAltitude(bdLocation.getAltitude());
                // CacheConfig keeps the last city and coordinates, so other screens can read them
                // without waiting for a new fix.
                CacheConfig.setCity(bdLocation.getCity());
                CacheConfig.setLatitude(bdLocation.getLatitude());
                CacheConfig.setLongitude(bdLocation.getLongitude());
                EventBus.getDefault().post(new LocationInfoEvent(bdLocation.getLatitude(), bdLocation.getLongitude(),bdLocation.getAltitude(),bdLocation.getSpeed(),bdLocation.getRadius()));

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                builder.zoom(14);

                // The marker and its accuracy circle, sized by the reported radius, update on
                // every valid fix. The camera moves only on the first one, so later fixes, about a
                // minute apart, don't pull the user's view back.
                MyLocationData locationData = new MyLocationData.Builder().latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).accuracy(bdLocation.getRadius()).build();
                map.setMyLocationData(locationData);
                if (firstLocate) {
                    //首次定位：发送定位奖励事件并移动到当前位置
                    EventBus.getDefault().post(new LocationPermissionAwardEventBus());
                    map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    firstLocate = false;
                }
            } else {
                // Failures after the first good fix stay silent; the toast appears only while no
                // fix has arrived yet.
                if (firstLocate) {
                    Toast.makeText(rootView.getContext(), "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus status) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {

        }

        @Override
        public void onMapStatusChange(MapStatus status) {
            // 记录中心点（用于按钮触发）
            targetLatLng = status.target;

            binding.tvZoomLevel.setText("层级：" + status.zoom + "级");
            // Zoom is truncated before the scale lookup, so 14.7 shows the scale for level 14;
            // coordinates are rounded to six decimals.
            binding.tvScale.setText(PublicUtil.zoomToScale((int) status.zoom));
            binding.tvLongitude.setText("经度：" + PublicUtil.round(status.target.longitude, 6) + "°");
            binding.tvLatitude.setText("纬度：" + PublicUtil.round(status.target.latitude, 6) + "°");
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            LogUtils.e("map.zoom = " + status.zoom);
            // Checked only when a camera move ends. For example, ending at 18.5 with isPay true
            // snaps back to 15 and shows the VIP dialog. With isPay false, 18.5 does nothing and
            // 20 opens street view.
            if (status.zoom > 17) {
                try {
                    if (CacheUtils.isPay()){
                        map.animateMapStatus(MapStatusUpdateFactory.zoomTo(15));
                        showVipDialog();

                        // Returning here skips the zoom-20 street-view branch for this case.
                        return;
                    }
                    if (status.zoom >= 20) {
                        // 缩放到 20 级及以上时自动进入街景
                        LatLng target = status.target;
                        showPanoramaAt(target.latitude, target.longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home_map;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.cvMapType.setOnClickListener(this);
        binding.ivZoomIn.setOnClickListener(this);
        binding.ivZoomOut.setOnClickListener(this);
        binding.btnLocation.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        // 街景开关 + 看全景按钮
        binding.panorama.setOnClickListener(this);
        binding.ivLookPanorama.setOnClickListener(this);

        // 底部四个按钮
        binding.bottomButton1.setOnClickListener(this);
        binding.bottomButton2.setOnClickListener(this);
        binding.bottomButton3.setOnClickListener(this);
        binding.bottomButton4.setOnClickListener(this);

        binding.llLatlongitude.setOnClickListener(this);

        // 根据全局开关显示街景相关按钮
        binding.viewPanorama.setVisibility(panoramaEnabled ? View.VISIBLE : View.INVISIBLE);
        binding.panorama.setVisibility(panoramaEnabled ? View.VISIBLE : View.INVISIBLE);
        binding.tvSearch.setText(panoramaEnabled ? "搜索全球地址看3D街景" : "搜索地址");
        showPanoramaTip();
    }

    @Override
    protected void initData() {
        binding.tvCopyright.setVisibility(AdConfig.isShowMapNo() ? View.VISIBLE : View.GONE);
        binding.tvCopyright.setText(MapCopyrightHelper.getCopyrightText(mContext));
        map = binding.mapView.getMap();
        map.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        // Starts fully zoomed out on satellite imagery; this animation also fires the status
        // listener, which fills in the coordinate labels.
        map.animateMapStatus(MapStatusUpdateFactory.zoomTo(map.getMinZoomLevel()));
        map.setMyLocationEnabled(true);
        map.setIndoorEnable(false);
        // 注册事件
        map.setOnMapClickListener(mapClickListener);
        map.setOnMapStatusChangeListener(mapStatusListener);
        //去掉地图缩放按钮
        hideZoomControls();
        // The flag is cleared before prompting, so the GPS and permission prompts run on the first
        // launch only. Later launches start location only when permission already exists.
        if (SPUtils.getInstance().getBoolean("IS_FIRST_IN_MAIN", true)) {
            SPUtils.getInstance().put("IS_FIRST_IN_MAIN", false);
            //首次启动app时的定位
            getLocation(new PermissionUtils.DefaultLocationCallback());
            return;
        }
        PermissionUtils.runIfLocationGranted(this::initLocationClient);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2002 is the request code getLocation uses for the GPS settings screen; if GPS is now on,
        // the pending permission request resumes with the saved callback.
        if (requestCode == 2002) {
            if (isGpsEnabled(mContext)) {
                requestLocationPermission(permissionCallback);
            }
        } else if (requestCode == PermissionUtils.REQUEST_APP_SETTINGS) {
            if (PermissionUtils.hasPermissions(mContext, PermissionUtils.LOCATION_PERMISSIONS)) {
                initLocationClient();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvMapType:
                // Steps the type down by one. A result that isn't positive wraps to satellite with
                // a flat camera, and a positive result is applied with a 45-degree tilt.
                int type = map.getMapType() - 1;
                setMapType(type > 0 ? type : BaiduMap.MAP_TYPE_SATELLITE);
                setOverlook(type > 0);
                break;
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;
            case R.id.btn_location:
                // moveToMyLocation uses the last stored fix, so right after a first grant it may
                // do nothing until a fix arrives.
                getLocation(new PermissionUtils.DefaultLocationCallback() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        moveToMyLocation();
                    }
                });
                break;

            // 顶部搜索栏
            case R.id.searchLayout:
                // The search screen opens only after GPS and location permission are settled and
                // granted.
                getLocation(new PermissionUtils.DefaultLocationCallback() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        startActivity(new Intent(mContext, SearchDzActivity.class));
                    }
                });
                break;

            // 看全景按钮：打开地图中心点的街景
            case R.id.ivLookPanorama:
                if (targetLatLng == null) return;
                showPanoramaAt(targetLatLng.latitude, targetLatLng.longitude);
                break;

            // 经纬度信息：复制经纬度和层级到剪贴板
            case R.id.llLatlongitude:
                // Joins the three label texts line by line, so the clipboard gets the longitude
                // line, then the latitude line, then the zoom line exactly as displayed.
                String text = binding.tvLongitude.getText().toString() + "\n" +
                        binding.tvLatitude.getText().toString() + "\n" +
                        binding.tvZoomLevel.getText().toString();
                copyLatLng(text);
                break;

            // 街景开关按钮
            case R.id.panorama:
                // 切换状态
                boolean open = binding.tvPanorama.getText().toString().equals("关闭");
                binding.ivPanorama.setImageResource(open ? R.mipmap.panorama_check_icon : R.mipmap.panorama_details_icon);
                binding.tvPanorama.setText(open ? "开启" : "关闭");
                binding.tvPanorama.setTextColor(Color.parseColor(open ? "#2F78FF" : "#3c3c3c"));
                // 同步显示或隐藏看全景按钮并提示
                binding.ivLookPanorama.setVisibility(panoramaEnabled && open ? View.VISIBLE : View.GONE);
                if (open) {
                    // The config flag picks which tip wording is shown.
                    String tipTxt = CacheUtils.getConfigBoolean("enable_module_friend_list", false) ? "街景已打开，点击全球地图上任意一点或放到最大即可查看街景" : "街景已打开，点击全球地图上任意一点或放到最大即可查看街景，部分地点无街景";
                    ToastUtils.show(tipTxt);
                }
                break;

            case R.id.bottomButton1:
                SjActivity.startActivity(mContext,0);
                break;
            case R.id.bottomButton2:
                SjActivity.startActivity(mContext,2);
                break;
            case R.id.bottomButton3:
                startActivity(new Intent(mContext, HomeTownActivity.class));
                break;
            case R.id.bottomButton4:
                startActivity(new Intent(mContext, QuanqiuActivity.class));
                break;
        }
    }

    // 统一入口：检查开关后延时打开街景
    private void showPanoramaAt(double latitude, double longitude) {
        // Reads the toggle state from the label text.
        if (binding.tvPanorama.getText().toString().equals("关闭")) {
            return;
        }
        if (!panoramaEnabled){
            return;
        }
        // The loading dialog covers a fixed 1000 ms delay on the main looper before
        // delayOpenPanorama hides it.
        showLoading("", "街景加载中...", true);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            delayOpenPanorama(latitude, longitude);
        }, 1000);
    }

    private void delayOpenPanorama(double latitude, double longitude) {
        hideLoading();
        // The panorama opens only if LoginGuard.check runs the callback; otherwise the request
        // ends here.
        LoginGuard.check(mContext, 0, () -> {
            openPanoramaAt(latitude, longitude);
        });
    }

    private void showPanoramaTip() {
        try {
            // The tip shows only when isPay returns true. The stored flag is set after show(), so
            // the tip appears once per install unless show throws.
            if (!CacheUtils.isPay()) {
                return;
            }
            if (SPUtils.getInstance().getBoolean("isShowPanoramaTip")) {
                return;
            }
            String message = "点击全球地图上任意一点或放到最大即可查看街景，点击右边关闭按钮关闭该功能";
            if (CacheUtils.getConfigBoolean("enable_module_friend_list", false)) {
                message = "点击全球地图上任意一点或放到最大即可查看街景，部分地点无街景，点击右边关闭按钮开启该功能";
            }
            new DialogHelper.Builder(mContext, "查看街景提示", message, "我知道了").show(false);
            SPUtils.getInstance().put("isShowPanoramaTip", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOverlook(boolean tilted) {
        MapStatus.Builder builder = new MapStatus.Builder();
        // -45 tilts the camera and 0 flattens it; only the overlook is set in this update.
        builder.overlook(tilted ? -45 : 0);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void showVipDialog() {
        // A user who isn't logged in is sent to the login screen instead of seeing the dialog.
        if (!CacheUtils.isLogin()) {
            ToastUtils.show("请先登录注册账号");
            startActivity(new Intent(mContext, LoginAccountActivity.class));
            return;
        }
        // Created lazily and reused, and not shown again while it is already visible, so repeated
        // zoom-outs don't stack dialogs.
        if (vipDialog == null) {
            vipDialog = new VipDialog(mContext, 1);
        }
        if (vipDialog.isShowing()) {
            return;
        }
        vipDialog.show();
    }

    private void startLocation() {
        // isStarted prevents registering the listener twice. Because stopLocation unregisters
        // every time, registering and unregistering stay paired across pause and resume.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        }
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // Location stops before the map view is destroyed, so no late fix reaches the map after
        // teardown.
        stopLocation();
        binding.mapView.onDestroy();
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Location stops in onPause and restarts in onResume, so fixes only arrive while the
        // fragment is in front.
        stopLocation();
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        startLocation();
        binding.mapView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView needs its own saved-state call in addition to the fragment's.
        binding.mapView.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void permissionEvent(LocationPermissionEvent event) {
        initLocationClient();
    }

    private void getLocation(PermissionUtils.PermissionCallback permissionCallback) {
        // Saved before any dialog so onActivityResult can finish the flow after the settings
        // screen.
        this.permissionCallback = permissionCallback;
        // On Android 6 and above, GPS must be on before permission is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isGpsEnabled(mContext)) {
            DialogHelper.Builder builder = new DialogHelper.Builder(mContext, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", "打开");
            builder.setCancelText("取消");
            builder.setListener(new DialogHelper.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The result comes back to onActivityResult under request 2002.
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2002);
                }

                @Override
                public void onCancel() {
                }
            });
            builder.show(false);
            return;
        }
        requestLocationPermission(permissionCallback);
    }

    private void copyLatLng(String text) {
        try {
            // 复制文本到剪切板
            ClipboardManager clipboardManager = (ClipboardManager) Objects.requireNonNull(getActivity())
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", text);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.show("已复制经纬度和图层信息");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestLocationPermission(PermissionUtils.PermissionCallback permissionCallback) {
        PermissionUtils.requestPermissions(this, PermissionUtils.LOCATION_PERMISSION_TIP, PermissionUtils.LOCATION_PERMISSIONS, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // The client is created before the caller's onGranted runs, so follow-up actions
                // find it ready. The parameter shadows the field of the same name.
                initLocationClient();
                permissionCallback.onGranted();
            }

            @Override
            public void onDenied() {
                permissionCallback.onDenied();
            }
        });
    }

    public static boolean isGpsEnabled(Context context) {
        // Only the GPS provider is checked; network-based location being on doesn't count.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void zoomIn() {
        // The bound check keeps the zoom buttons from animating past the map's limits.
        if (map.getMaxZoomLevel() > map.getMapStatus().zoom) {
            map.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    public void zoomOut() {
        if (map.getMinZoomLevel() < map.getMapStatus().zoom) {

            map.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    public void setMapType(int type) {
        map.setMapType(type);
    }

    public void moveToMyLocation() {
        if (Application.myLocation != null) {
            // A latitude of 0 means no fix has been stored yet, so the camera stays put.
            if (0 != Application.myLocation.getLatitude()) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(new LatLng(Application.myLocation.getLatitude(), Application.myLocation.getLongitude())).zoom(14);
                map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    public void initLocationClient() {
        // The client is built only once; later calls from the event, the permission grant or
        // settings return here.
        if (locationClient != null) {
            return;
        }
        // Privacy consent must be set before the client is constructed.
        LocationClient.setAgreePrivacy(true);//同意隐私政策
        try {
            locationClient = new LocationClient(this.mContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the field stays null, so a later call can try again.
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);    //高精度定位模式
        option.setCoorType("bd09ll");                    //返回 bd09ll 坐标系
        option.setOpenGnss(true);        //开启卫星定位
        // 60,000 ms gives one fix per minute.
        int span = 1000 * 60;//1分钟定位一次
        option.setScanSpan(span);    //定位请求的间隔，单位ms
        option.setIsNeedAltitude(true); //需要海拔信息
        option.setIsNeedAddress(true);// 需要地址信息
        option.setNeedNewVersionRgc(true);//需要最新版本的地址信息
        option.setLocationNotify(true); //GPS 有效时输出 GPS 结果
        option.setNeedDeviceDirect(true);//需要设备方向结果
        // NORMAL mode doesn't make the camera follow the marker; the two equal colors fill and
        // outline the accuracy circle.
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory.fromResource(R.drawable.location_icon), 0x32448AFF, 0x32448AFF);
        map.setMyLocationConfiguration(configuration);
        locationClient.setLocOption(option);
        // Starts right away, since onResume may already have run while the client was still null.
        startLocation();
    }

    private void hideZoomControls() {
        // Hides the map view's child at index 1 when it is an image or zoom control view, and also
        // turns off the built-in zoom controls.
        View child = binding.mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        binding.mapView.showZoomControls(false);
    }

    /**
     * 入口：进入街景。
     * 国内查询百度街景数据，国外打开网页街景。
     */
    private void openPanoramaAt(double latitude, double longitude) {
        openPanoramaByCoords(latitude, longitude);
    }

    private void openPanoramaByCoords(double latitude, double longitude) {
        // 国内走百度街景，国外走网页街景
        boolean inChina = isInChina(latitude, longitude);
        if (inChina) {
            // Runs the query on a network thread; note that queryPanoramaData takes longitude
            // first.
            AppExecutors.runNetworkIO(() -> queryPanoramaData(longitude, latitude));
        } else {
            // Points outside the box get a web street-view URL built from the coordinates and open
            // in a web activity.
            String url = MapUrlHelper.buildGooglePanoUrl(latitude, longitude, null);
            WebGoogleActivity.start(mContext, url, "");
        }
    }

    private void queryPanoramaData(double longitude, double latitude) {
        LogUtils.e("mLnt = " + longitude + ", mLat = " + latitude);
        // A blocking request, which is why it runs off the main thread.
        BaiduPanoData panoData = PanoramaRequester.getInstance(getContext()).requestPanoData(longitude, latitude);// 查询该位置的街景数据
        if (panoData.hasStreetPano()) {
            LogUtils.e("有街景 = " + panoData);
        } else {
            LogUtils.e("无街景");
        }
        //切换主线程
        AppExecutors.runOnUi(() -> {
            onPanoramaChecked(panoData, latitude, longitude);
        });
    }

    /**
     * 判断是否在中国国境内。
     * 参考值：纬度3.86~53.55,经度73.66~135.05。
     */
    private boolean isInChina(double latitude, double longitude) {
        // A plain rectangle test, inclusive at the edges; for example 39.9, 116.4 is inside, and
        // 35.7, 139.7 is outside because its longitude exceeds 135.05.
        return latitude >= 3.86 && latitude <= 53.55 && longitude >= 73.66 && longitude <= 135.05;
    }

    /**
     * 根据街景数据打开街景页面。
     */
    private void onPanoramaChecked(BaiduPanoData panoData, double latitude, double longitude) {
        // Only hasStreetPano decides the path; the coordinates pass through unchanged.
        if (panoData.hasStreetPano()) {
            openStreetView(true, latitude, longitude);
        } else {
            openStreetView(false, latitude, longitude);
        }
    }

    private void openStreetView(boolean hasStreetPano, double latitude, double longitude) {
        if (hasStreetPano) {
            WebBdActivity.startWithLocation(getContext(), latitude, longitude, "街景地图");
        } else {
            // With no panorama data, a long toast explains the redirect and a fixed web page opens
            // in place of the requested point.
            ToastUtils.showLong("该地址现在暂无街景数据，敬请期待。已跳转到北京天安门。");
            WebBdActivity.startWithUrl(getContext(),"https://j.map.baidu.com/74/IlJJ", "北京天安门");
        }
    }

}
