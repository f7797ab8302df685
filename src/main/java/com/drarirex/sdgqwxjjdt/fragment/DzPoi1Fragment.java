/*
 * Shows one point of interest on a Baidu satellite map and opens street-level panoramas for it or
 * for any tapped spot. The arguments from newInstance are read in initParams into poiBean,
 * latitude, longitude and isSearchWorld. initView then binds the map and click handlers, and
 * initData hides the zoom controls, sets up the map and marker, and starts a background panorama
 * lookup for the stored point. That lookup posts a PanoramaEvent, which the main-thread subscriber
 * turns into hasStreetPano and a preview info window. Map taps, or zooming to level 20, run a
 * separate delayed lookup through LoginGuard.check that opens the panorama page directly.
 */
package com.drarirex.sdgqwxjjdt.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarirex.ad.config.AdConfig;
import com.drarirex.ad.util.StringUtils;
import com.drarirex.net.AppExecutors;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.activity.LoginAccountActivity;
import com.drarirex.sdgqwxjjdt.activity.WebBdActivity;
import com.drarirex.sdgqwxjjdt.activity.WebGoogleActivity;
import com.drarirex.sdgqwxjjdt.panorama.PanoramaRequester;
import com.drarirex.sdgqwxjjdt.base.Application;
import com.drarirex.sdgqwxjjdt.base.BaseFragment;
import com.drarirex.sdgqwxjjdt.bean.PoiBean;
import com.drarirex.sdgqwxjjdt.dialog.DialogHelper;
import com.drarirex.sdgqwxjjdt.dialog.NavigationDialog;
import com.drarirex.sdgqwxjjdt.dialog.VipDialog;
import com.drarirex.sdgqwxjjdt.databinding.FragmentDzPoi1Binding;
import com.drarirex.sdgqwxjjdt.event.BaseMessageEvent;
import com.drarirex.sdgqwxjjdt.event.PanoramaEvent;
import com.drarirex.sdgqwxjjdt.orientation.OrientationSensor;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.MapCopyrightHelper;
import com.drarirex.sdgqwxjjdt.util.MapUrlHelper;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.xykj.gqjjdt.R;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts both as the orientation listener fed by OrientationSensor and as the single click handler
 * for the buttons wired in initView.
 */
public class DzPoi1Fragment extends BaseFragment<FragmentDzPoi1Binding> implements OrientationSensor.OrientationListener, View.OnClickListener {
    private VipDialog payDialog;
    private OrientationSensor orientationSensor;
    private BaiduMap baiduMap;
    private PoiBean poiBean;
    /**
     * Cleared by the first showPoiMarker call, so only that call sets a zoom level; later calls
     * recenter at the current zoom.
     */
    private boolean isFirstLocate = true;
    /**
     * Copied from poiBean in initParams and used by the stored-point panorama request, the info
     * window and openStreetView; map taps pass their own coordinates instead.
     */
    private double latitude, longitude;
    private boolean isSearchWorld;
    /**
     * Written only by the PanoramaEvent subscriber; it stays false until the background lookup
     * from initData posts its event, so openStreetView takes the fallback before then.
     */
    private boolean hasStreetPano;
    /**
     * Inflated once and reused for every info window, so its click listener and image are set
     * again on each call.
     */
    private View infoWindowView;
    /**
     * Registered in initMap; of its callbacks, only the finish callback acts.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        /**
         * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
         *
         * @param status
         * @param reason
         *            地图状态改变的原因
         */
        public void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        /**
         * 地图状态变化中
         *
         * @param status
         *            当前地图状态
         */
        public void onMapStatusChange(MapStatus status) {
        }

        /**
         * 地图状态改变结束
         *
         * @param status
         *            地图状态改变结束后的地图状态
         */
        public void onMapStatusChangeFinish(MapStatus status) {
            LogUtils.e("map.zoom = " + status.zoom);
            // Deep-zoom trigger: above 17 for domestic searches, or above 7.5 when isSearchWorld
            // is set. For example, at zoom 18 in domestic mode with isPay true, the map animates
            // back to 12 and the pay dialog opens. With isPay false nothing happens until zoom
            // reaches 20, when the map centre is handled like a tap.
            if (status.zoom > 17 || (isSearchWorld && status.zoom > 7.5)) {
                try {
                    if (CacheUtils.isPay()) {
                        //已支付
                        if (isSearchWorld) {
                            // World searches reset to zoom 4 and domestic ones to 12, the same
                            // levels showPoiMarker uses for the first view.
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(4));
                        } else {
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(12));
                        }

                        showPayDialog();
                    }else {
                        if (status.zoom>=20){
                            LatLng point = status.target;
                            onMapPointPicked(point.latitude, point.longitude);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }


        /**
         * 地图状态开始改变。
         *
         * @param status
         *            地图状态改变开始时的地图状态
         */
        public void onMapStatusChangeStart(MapStatus status) {
        }
    };
    /**
     * Plain taps and taps on built-in map POIs both go through the same delayed panorama lookup,
     * and only coordinates inside the isInChina box go on.
     */
    private final BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng point) {
            onMapPointPicked(point.latitude, point.longitude);
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
            onMapPointPicked(mapPoi.getPosition().latitude, mapPoi.getPosition().longitude);
        }
    };

    /**
     * Runs on the UI thread via AppExecutors.runOnUi. It chooses between the panorama page and the
     * fallback from hasStreetPano of this fresh result, not from the field.
     */
    private void onPanoDataLoaded(BaiduPanoData panoData, double lat, double lng) {
        // UI 更新
        openPanoramaView(panoData.hasStreetPano(), lat, lng);
    }
    /**
     * Both entry points open the view for the stored point, using the hasStreetPano field from the
     * initial lookup rather than a new request.
     */
    private void openPanoramaFromWindow() {
        openStreetView();
    }
    private void openPanoramaFromNavi() {
        openStreetView();
    }
    /**
     * Takes longitude first, like requestPanoData, while its callers and onPanoDataLoaded take
     * latitude first. Keep the order when passing values through.
     */
    private void loadPanoAndOpen(double lng, double lat) {
        // Runs on the network executor started by queryPanorama. The request blocks this thread,
        // and the result is handed to the UI thread with lat and lng in onPanoDataLoaded's order.
        LogUtils.e("mLnt = " + lng + ", mLat = " + lat);
        BaiduPanoData panoData = PanoramaRequester.getInstance(getContext()).requestPanoData(lng, lat);
        if (panoData.hasStreetPano()) {
            LogUtils.e("有街景 = " + panoData.toString());
        } else {
            LogUtils.e("无街景");
        }
        AppExecutors.runOnUi(() -> onPanoDataLoaded(panoData, lat, lng));
    }
    /**
     * Called one second after onMapPointPicked shows the loading dialog, so it closes that dialog
     * first. The lookup itself starts only when LoginGuard.check runs its callback.
     */
    private void startPanoLoad(double lat, double lng) {
        hideLoading();
        LoginGuard.check(mContext, 0, () -> locatePanorama(lat, lng));
    }
    /**
     * These argument keys must match the ones read in initParams.
     */
    public static DzPoi1Fragment newInstance(PoiBean poiBean, boolean isWorld) {
        DzPoi1Fragment fragment = new DzPoi1Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiBean", poiBean);
        bundle.putBoolean("isSearchWorld", isWorld);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Three outcomes, in order. World searches open a Google panorama URL for the stored
     * coordinates. Otherwise a known street panorama opens at the stored point, titled with the
     * POI name or an empty string. Otherwise a toast is shown and a fixed fallback URL opens.
     */
    private void openStreetView() {
        if (isSearchWorld) {
            String mapUrl = MapUrlHelper.buildGooglePanoUrl(latitude, longitude, null);
            WebGoogleActivity.start(mContext, mapUrl,"");
            return;
        }
        //查询到街景
        if (hasStreetPano) {
            WebBdActivity.startWithLocation(getContext(), latitude, longitude, !StringUtils.isEmpty(poiBean.getName()) ? poiBean.getName() : "");
            return;
        }
        //未查询到街景
        ToastUtils.showLong("该地址现在暂无街景数据，敬请期待。已跳转到北京天安门。");
        WebBdActivity.startWithUrl(getContext(), "https://j.map.baidu.com/74/IlJJ", "北京天安门");
    }
    /**
     * Same fallback as openStreetView, but for a tapped point, with a fixed title and no
     * world-search branch.
     */
    private void openPanoramaView(boolean hasStreetPano, double lat, double lng) {
        //查询到街景
        if (hasStreetPano) {
            WebBdActivity.startWithLocation(getContext(), lat, lng, "街景地图");
            return;
        }
        //未查询到街景
        ToastUtils.showLong("该地址现在暂无街景数据，敬请期待。已跳转到北京天安门。");
        WebBdActivity.startWithUrl(getContext(), "https://j.map.baidu.com/74/IlJJ", "北京天安门");
    }
    /**
     * Points outside the isInChina box are dropped here without a message, so neither a page nor a
     * toast follows.
     */
    private void queryPanorama(double lat, double lng) {
        boolean inCN = isInChina(lat, lng);
        if (inCN) {
            AppExecutors.runNetworkIO(() -> loadPanoAndOpen(lng, lat));
        }
    }
    /**
     * Uses the latitude and longitude fields, so initParams must have run first. initData starts
     * it whatever isSearchWorld holds.
     */
    private void requestPanoramaInfo() {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.e("mLnt = " + longitude + ", mLat = " + latitude);
                    BaiduPanoData panoData = PanoramaRequester.getInstance(getContext()).requestPanoData(longitude, latitude);
                    if (panoData.hasStreetPano()) {
                        LogUtils.e("有街景 = " + panoData.toString());
                    } else {
                        LogUtils.e("无街景");
                    }
                    // The event carries whether a street panorama exists, plus its pano id. If any
                    // step throws, no event is posted and hasStreetPano keeps its previous value.
                    BaseMessageEvent event = new PanoramaEvent();
                    event.success = panoData.hasStreetPano();
                    event.result = panoData.getPid();
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Entry point for taps and deep zoom: the loading dialog shows at once, and the real work
     * starts after a fixed 1000 ms delay on the main looper.
     */
    private void onMapPointPicked(double lat, double lng) {
        // 只处理国内坐标
        if (!isInChina(lat, lng)) return;

        showLoading("", "街景加载中...", true);
        new android.os.Handler(Looper.getMainLooper())
                .postDelayed(() -> startPanoLoad(lat, lng), 1000);
    }
    /**
     * A user who is not logged in is sent to the login screen instead. Otherwise one lazily
     * created VipDialog is reused, and a request to show it while it is visible is ignored.
     */
    private void showPayDialog() {
        //判断是否是游客状态
        if (!CacheUtils.isLogin()) {
            ToastUtils.show("请先登录注册账号");
            startActivity(new Intent(mContext, LoginAccountActivity.class));
            return;
        }
            if (payDialog == null) {
                payDialog = new VipDialog(mContext, 1);
            }
            if (payDialog.isShowing()) {
                return;
            }
            payDialog.show();
    }
    /**
     * Only a successful lookup produces a window. The static image URL gets the API key and mcode
     * from manifest metadata, puts longitude before latitude in the location parameter and adds
     * the package name after the mcode. A non-empty pano id is appended as panoid.
     */
    private void showPanoInfoWindow(PanoramaEvent panoramaEvent) {

        if (panoramaEvent.success) {
            String url = "http://api.map.baidu.com/panorama/v2?ak=%s&width=512&height=256&location=%s,%s&fov=180&mcode=%s;%s";
            String formatUrl = String.format(url
                    , PublicUtil.metadata(mContext, "com.baidu.lbsapi.API_KEY")
                    , longitude, latitude
                    , PublicUtil.metadata(mContext, "baidu_mcode"), Application.getInstance().getPackageName());
            if (!TextUtils.isEmpty(panoramaEvent.result)) {
                //如果查询到街景，设置panoId
                formatUrl = formatUrl + "&panoid=" + panoramaEvent.result;
            }
            LogUtils.e("formatUrl = " + formatUrl);
            // The window is anchored at the stored point with a negative y offset of 40 dp
            // converted to pixels.
            InfoWindow infoWindow = new InfoWindow(createInfoWindowView(formatUrl), new LatLng(latitude, longitude), -PublicUtil.dip2Px(getContext(), 40));
            baiduMap.showInfoWindow(infoWindow);
        }
    }
    /**
     * Hides the map view's child at index 1 when it is an ImageView or ZoomControls, then asks the
     * map to hide its zoom controls. onResume repeats this each time the fragment resumes.
     */
    private void hideZoomControls() {
        //设置隐藏缩放控件
        View zoomView = binding.map.getChildAt(1);
        if (null != zoomView && (zoomView instanceof ImageView || zoomView instanceof ZoomControls)) {
            zoomView.setVisibility(View.INVISIBLE);
        }
        binding.map.showZoomControls(false);
    }
    private View createInfoWindowView(String windowUrl) {
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(mContext).inflate(R.layout.map_infowindow, null);
        }
        infoWindowView.findViewById(R.id.windowViewRoot).setOnClickListener(v -> onInfoWindowClick(v));
        ImageView windowView = infoWindowView.findViewById(R.id.ivWindowView);
        // Glide shows the window icon while loading and on error, and caches all variants on disk.
        Glide.with(mActivity).load(windowUrl).apply(new RequestOptions().placeholder(R.mipmap.window_icon).error(R.mipmap.window_icon).diskCacheStrategy(DiskCacheStrategy.ALL)).into(windowView);
        return infoWindowView;
    }
    private void onInfoWindowClick(View view) {
        LoginGuard.check(mContext, 0, () -> openPanoramaFromWindow());
    }
    private void locatePanorama(double lat, double lng) {

        queryPanorama(lat, lng);
    }
    /**
     * Centres the map on the given POI and replaces every overlay with one marker; a null POI is
     * ignored. On the first call the zoom is 4 for world POIs and 12 otherwise.
     */
    public void showPoiMarker(PoiBean poi) {
        if (poi == null) return;

        MapStatusUpdate mapStatusUpdate;
        MapStatus.Builder builder = new MapStatus.Builder();
        //设置缩放中心点；缩放比例；
        builder.target(new LatLng(poi.getLatitude(), poi.getLongitude()));
        if (isFirstLocate) {
            //设置地图缩放
            if (poi.isWorld()) {
                builder.zoom(4);
            } else {
                builder.zoom(12);
            }
            isFirstLocate = false;
        }

        // 构建MarkerOption，用于在地图上添加Marker
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(poi.getLatitude(), poi.getLongitude()))
                .icon(bitmap);
        // 清除地图已有标记
        baiduMap.clear();
        // 在地图上添加Marker，并显示
        baiduMap.addOverlay(markerOptions);

        //改变地图状态
        mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        //开启动画
        baiduMap.animateMapStatus(mapStatusUpdate);
    }
    public void refreshPoiMarker() {
        if (poiBean != null) {
            showPoiMarker(poiBean);
        }
    }
    public void zoomInMap() {
        // Zooms one step only while below the map's maximum level, so a press at the limit does
        // nothing.
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
            // 当前级别小于最大级别
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }
    public void zoomOutMap() {
        // Zooms out one step only while above the map's minimum level.
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
            // 当前级别大于最小级别
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }
    @Override
    public void onOrientationChanged(float direction) {
        // Rebuilds the location data with the new heading while keeping the last latitude,
        // longitude and accuracy. Headings that arrive before any location data exists are
        // discarded.
        if (baiduMap == null) return;
        if (baiduMap.getLocationData() == null) return;
        MyLocationData locationData = new MyLocationData.Builder().direction(direction)
                .latitude(baiduMap.getLocationData().latitude)
                .longitude(baiduMap.getLocationData().longitude)
                .accuracy(baiduMap.getLocationData().accuracy)
                .build();
        baiduMap.setMyLocationData(locationData);
    }
    @Override
    protected void initParams(Bundle bundle) {
        // Reads the keys written by newInstance. A zero latitude or longitude is kept as it is;
        // the dialog only informs the user.
        super.initParams(bundle);
        if (getArguments() != null) {
            poiBean = getArguments().getParcelable("poiBean");
            isSearchWorld = getArguments().getBoolean("isSearchWorld", false);
        }
        if (poiBean != null) {
            latitude = poiBean.getLatitude();
            longitude = poiBean.getLongitude();

            if (latitude == 0d || longitude == 0d) {
                new DialogHelper.Builder(mContext, "温馨提示", "您抱歉，没有查到该位置的地理信息", "我知道了")
                        .show(false);
            }
        }
    }
    @Override
    protected void initView() {
        // Registers the subscriber that receives PanoramaEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ((FragmentDzPoi1Binding)binding).tvMapBaiduNo.setVisibility(AdConfig.isShowMapNo() ? View.VISIBLE : View.GONE);
        ((FragmentDzPoi1Binding)binding).tvMapBaiduNo.setText(MapCopyrightHelper.getCopyrightText(mContext));

        baiduMap = binding.map.getMap();
        binding.ivBack.setOnClickListener(this);
        // Each of these views routes its clicks to onClick, with this fragment as the listener.
        for (int id : new int[]{R.id.btn_location, R.id.ivZoomIn, R.id.ivZoomOut, R.id.ivMapType, R.id.navi, R.id.panoramaInclude}) {
            binding.getRoot().findViewById(id).setOnClickListener(this);
        }
        // The tip about the fallback location shows only while the stored flag is unset, and the
        // flag is set before the dialog opens.
        if (!SPUtils.getInstance().getBoolean("isShowVistaTip")) {
            SPUtils.getInstance().put("isShowVistaTip", true);
            new DialogHelper.Builder(mContext, "温馨提示", "无街景时默认跳转到天安门查看", "我知道了")
                    .show(false);
        }
    }
    @Override
    protected void initData() {

        hideZoomControls();

        initMap();

        requestPanoramaInfo();

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_location:
                refreshPoiMarker();
                break;

            case R.id.ivBack:
                Objects.requireNonNull(getActivity()).finish();
                break;

            case R.id.ivZoomIn:
                zoomInMap();
                break;

            case R.id.ivZoomOut:
                zoomOutMap();
                break;

            case R.id.ivMapType:
                // Steps the map type value down by one and wraps to satellite at zero or below.
                // For example, from value 1 the result is 0, so satellite is chosen; from a value
                // n above 1 it becomes n minus 1.
                int type = baiduMap.getMapType() - 1;
                baiduMap.setMapType(type <= 0 ? BaiduMap.MAP_TYPE_SATELLITE : type);
                break;

            case R.id.navi:
                NavigationDialog dialog = new NavigationDialog(mContext);
                dialog.setPoiBean(poiBean);
                dialog.show();
                break;

            case R.id.panoramaInclude:
                //查看街景
                LoginGuard.check(mContext, 0, () -> openPanoramaFromNavi());

                break;
        }
    }
    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_dz_poi1;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The Baidu panorama manager is initialised with the application context before
        // super.onCreate. Any exception, including a null context, is printed and creation
        // continues.
        try {
            Context context = Objects.requireNonNull(getContext()).getApplicationContext();
            BMapManager bMapManager = new BMapManager(context);
            bMapManager.init(state -> {
                // 授权状态回调
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        // Unregisters from EventBus, turns off the location layer, dismisses a visible pay dialog
        // and destroys the map view.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        //弹窗关闭
        if (payDialog!=null && payDialog.isShowing()){
            payDialog.dismiss();
        }
        if (binding.map != null) {
            binding.map.onDestroy();
        }
    }
    @Override
    public void onPause() {
        // Relies on initView having set baiduMap and initMap having created orientationSensor.
        binding.map.onPause();
        baiduMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        super.onPause();
    }
    @Override
    public void onResume() {
        binding.map.onResume();
        baiduMap.setMyLocationEnabled(true);
        hideZoomControls();
        orientationSensor.start();
        super.onResume();
    }
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        binding.map.onSaveInstanceState(bundle);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent panoramaEvent) {
        // Main-thread handler for the stored point's lookup. It records hasStreetPano for later
        // openStreetView calls and shows the preview window.
        hasStreetPano = panoramaEvent.success;

        showPanoInfoWindow(panoramaEvent);
    }
    public void initMap() {
        // Must run after initView assigns baiduMap. It creates the orientation sensor that
        // onResume and onPause start and stop, selects satellite imagery and attaches both
        // listeners. It then sets the location layer to normal mode with direction enabled and the
        // default icon, and draws the POI marker.
        orientationSensor = new OrientationSensor(getActivity());
        orientationSensor.setOnOrientationListener(this);

        // 隐藏缩放控件
        binding.map.showZoomControls(false);

        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMapClickListener(mapClickListener);

        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfiguration(config);

        showPoiMarker(poiBean);

    }
    private boolean isInChina(double lat, double lng) {
        // A rough latitude and longitude rectangle with inclusive bounds. For example, 39.9, 116.4
        // passes, while 35.7, 139.7 fails because the longitude is above 135.05.
        return lat >= 3.86 && lat <= 53.55 && lng >= 73.66 && lng <= 135.05;
    }
}
