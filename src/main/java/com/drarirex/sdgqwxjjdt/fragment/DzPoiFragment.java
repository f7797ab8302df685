/*
 * Shows one point of interest on a Baidu satellite map with a marker and offers street view for
 * that point or for any tapped spot. Arguments from newInstance are read in initParams; initView
 * wires the listeners, and initData sets the map, marker and panorama check, in that order. A
 * background query for the point's panorama posts a PanoramaEvent, which the main-thread
 * subscriber uses to set streetViewAvailable, show or hide the preview panel and load its
 * thumbnail. Map taps and maximum zoom go through scheduleStreetView, a one-second delay,
 * LoginGuard and openStreetView, which picks the Baidu panorama path or a web panorama URL by a
 * coordinate box.
 */
package com.drarirex.sdgqwxjjdt.fragment;

import android.content.Intent;
import android.graphics.Color;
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
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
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
import com.drarirex.sdgqwxjjdt.databinding.FragmentDzPoiBinding;
import com.drarirex.sdgqwxjjdt.event.BaseMessageEvent;
import com.drarirex.sdgqwxjjdt.event.PanoramaEvent;
import com.drarirex.sdgqwxjjdt.orientation.OrientationSensor;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.MapCopyrightHelper;
import com.drarirex.sdgqwxjjdt.util.MapUrlHelper;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.xykj.gqjjdt.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DzPoiFragment extends BaseFragment<FragmentDzPoiBinding> implements OrientationSensor.OrientationListener,View.OnClickListener {
    private BaiduMap baiduMap;
    private PoiBean poiBean;
    private double latitude;
    private double longitude;
    private OrientationSensor orientationSensor;
    /**
     * True while the 3D tilt is on; cv3D flips it and applies an overlook of -45 degrees, or 0
     * when off.
     */
    private boolean overlooking;
    private VipDialog payDialog;
    /**
     * Only the first showPoiMarker call sets a zoom level, so later recentring keeps the user's
     * zoom.
     */
    private boolean firstZoom = true;
    /**
     * True for an international search; it lowers the zoom threshold for the payment dialog and
     * sends the panel's street view to the web panorama page.
     */
    private boolean searchWorld;
    /**
     * Set from each PanoramaEvent; openPoiStreetView reads it to choose between the point's own
     * street view and the fallback page.
     */
    private boolean streetViewAvailable;
 
    /**
     * Read once when the fragment is built, so a config change takes effect only for new
     * instances.
     */
    private boolean panoramaEnabled = CacheUtils.getConfigBoolean("mapvr_show_jiejing", true);

    /**
     * 地图缩放等级变化监听器
     */
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            // The zoom limits are set again at the start of every map change, so a change in
            // CacheUtils.isPay() applies from the next gesture; when it is true the cap is 18,
            // otherwise 20, with a minimum of 4.
            if (CacheUtils.isPay()) {
                baiduMap.setMaxAndMinZoomLevel(18, 4);
            } else {
                baiduMap.setMaxAndMinZoomLevel(20, 4);
            }
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            LogUtils.e("map.zoom = " + mapStatus.zoom);
            // The condition reads as zoom above 17, or a world search above 7.5; for example, zoom
            // 8 triggers only when searchWorld is true.
            if (mapStatus.zoom > 17 || searchWorld &&  mapStatus.zoom > 7.5) {
                try {
                    // When isPay() is true the map is pulled back, to 3 for a world search or 12
                    // otherwise, and the VIP dialog is shown.
                    if (CacheUtils.isPay()) {
                        if (searchWorld) {
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(3));
                        } else {
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(12));
                        }

                        showPaymentDialog();
                    } else {
                        // Otherwise reaching zoom 20, the cap set for this case at change start,
                        // opens street view at the map centre, the same as a tap.
                        if (mapStatus.zoom >= 20) {
                            LatLng target = mapStatus.target;
                            scheduleStreetView(target.latitude, target.longitude);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // Both keys match the ones written by newInstance.
        if (getArguments() != null) {
            // 获取存入的位置信息
            poiBean = getArguments().getParcelable("poiBean");
            // 是否为国际搜索
            searchWorld = getArguments().getBoolean("isSearchWorld", false);
        }
        if (poiBean != null) {
            latitude = poiBean.getLatitude();
            longitude = poiBean.getLongitude();
            // A zero in either coordinate counts as no location; the dialog only informs, and the
            // zero coordinates are still used by the marker and panorama query.
            if(latitude == 0 || longitude == 0) {
                new DialogHelper.Builder(mContext, "温馨提示", "您抱歉，没有查到该位置的地理信息", "我知道了").show(false);
            }

        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so panoramaEvent receives PanoramaEvent
        // posts for the whole life of the view.
        EventBus.getDefault().register(this);
        binding.tvMapBaiduNo.setVisibility(AdConfig.isShowMapNo() ? View.VISIBLE : View.GONE);
        binding.tvMapBaiduNo.setText(MapCopyrightHelper.getCopyrightText(mContext));
        baiduMap = binding.map.getMap();
        binding.ivBack.setOnClickListener(this);
        binding.panorama.setOnClickListener(this);
        binding.btnLocation.setOnClickListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.navi.setOnClickListener(this);
        binding.ivZoomIn.setOnClickListener(this);
        binding.ivZoomOut.setOnClickListener(this);
        binding.cv3D.setOnClickListener(this);
        binding.panoramaInclude.setOnClickListener(this);
        // When panoramas are disabled by config, the panel and the toggle stay INVISIBLE;
        // panoramaEvent only changes the panel while they are enabled.
        binding.panoramaInclude.setVisibility(panoramaEnabled ? View.VISIBLE : View.INVISIBLE);
        binding.panorama.setVisibility(panoramaEnabled ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    protected void initData() {
        if (poiBean != null) {
            binding.title.setText(poiBean.getName());
            binding.tvStreetAddress.setText(poiBean.getAddress());
        }
        hideZoomControls();
        // initMap runs before loadPanoramaInfo, and the panorama query uses the latitude and
        // longitude taken in initParams, which stay 0 when there was no PoiBean.
        initMap();
        loadPanoramaInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                getActivity().finish();
                break;
            case R.id.btn_location:
                refreshPoiMarker();
                break;
            case R.id.ivMapType:
                // Subtracting one steps to the next lower map type constant; a result of zero or
                // below wraps back to satellite, the type set in initMap.
                int type = baiduMap.getMapType() - 1;
                if (type <= 0) {
                    type = BaiduMap.MAP_TYPE_SATELLITE;
                }
                baiduMap.setMapType(type);
                break;
            case R.id.navi:
                //开始导航
                NavigationDialog dialog = new NavigationDialog(mContext);
                dialog.setPoiBean(poiBean);
                dialog.show();
                break;
            case R.id.panorama:
                // The label shows the action the next tap performs, so "关闭" means street view is
                // currently on; scheduleStreetView checks the same text before acting on taps.
                boolean isOpen = binding.tvPanorama.getText().toString().equals("关闭");
                binding.ivPanorama.setImageResource(isOpen ? R.mipmap.panorama_check_icon : R.mipmap.panorama_details_icon);
                binding.tvPanorama.setText(isOpen ? "开启" : "关闭");
                binding.tvPanorama.setTextColor(Color.parseColor(isOpen ? "#2F78FF" : "#3c3c3c"));
                if(!isOpen) {
                    // This config flag only chooses the toast text; it adds a note that some
                    // places have no street view.
                    if(CacheUtils.getConfigBoolean("enable_module_friend_list", false)){
                        ToastUtils.show("街景已打开，点击地图上任意一点或放到最大即可查看街景，部分地点无街景");
                    }else {
                        ToastUtils.show("街景已打开，点击地图上任意一点或放到最大即可查看街景");
                    }
                }
                break;
            case R.id.cv3D:
                // Tilt is toggled only while the label reads "3D"; the marker is recentred in
                // either case.
                if (binding.tv3D.getText().toString().equals("3D")) {
                    overlooking = !overlooking;
                    binding.imageView.setImageResource(overlooking ? R.drawable.ic_3d1 : R.drawable.ic_3d);
                    binding.tv3D.setTextColor(Color.parseColor(overlooking ? "#2F78FF" : "#3c3c3c"));
                    MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(baiduMap.getMapStatus()).overlook(overlooking ? -45 : 0).build());
                    baiduMap.animateMapStatus(update);
                }
                // 切换3D后同样回到标记位置
                refreshPoiMarker();
                break;
            case R.id.ivZoomIn:
                zoomInMap();
                break;
            case R.id.ivZoomOut:
                zoomOutMap();
                break;
            case R.id.panoramaInclude:
                // LoginGuard decides whether the action runs; the panel opens street view for the
                // POI itself, not for a tapped point.
                LoginGuard.check(mContext, 0, this::openPoiStreetViewFromPanel);
                break;
            default:
                break;
        }
    }

    /**
     * 地图点击事件
     */
    private final BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // Both a plain tap and a tap on a map POI feed the same delayed street view path;
            // nothing happens unless street view mode is on.
            scheduleStreetView(latLng.latitude, latLng.longitude);
        }
        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
            scheduleStreetView(mapPoi.getPosition().latitude,mapPoi.getPosition().longitude);
        }
    };

    /**
     * Runs on the network executor: requestPanoData takes longitude first, and the result is
     * handed back to the UI thread because it starts an activity.
     */
    private void queryPanoData(double lng, double lat) {
        LogUtils.e("mLnt = " + lng + ", mLat = " + lat);
        BaiduPanoData panoData = PanoramaRequester.getInstance(getContext()).requestPanoData(lng, lat);
        if (panoData.hasStreetPano()) {
            LogUtils.e("有街景 = " + panoData.toString());
        } else {
            LogUtils.e("无街景");
        }
        AppExecutors.runOnUi(() -> openPanoOrMap(panoData, lat, lng));
    }

    private void requestStreetView(double lat, double lng) {
        // Ends the loading shown by scheduleStreetView before the login check, so a refused check
        // does not leave it spinning.
        hideLoading();
        LoginGuard.check(mContext, 0, () -> openStreetViewAt(lat, lng));
    }

    public static DzPoiFragment newInstance(PoiBean poiBean, boolean searchWorld) {
        DzPoiFragment fragment = new DzPoiFragment();
        Bundle args = new Bundle();
        args.putParcelable("poiBean", poiBean);
        args.putBoolean("isSearchWorld", searchWorld);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Three cases: a world search opens the web panorama page for the POI, an available Baidu
     * panorama opens at the POI with its name or an empty title, and otherwise a toast explains
     * and a fixed fallback page opens.
     */
    private void openPoiStreetView() {
        if (searchWorld) {
            String panoUrl = MapUrlHelper.buildGooglePanoUrl(latitude, longitude, null);
            WebGoogleActivity.start(mContext, panoUrl, "");
        }else if (streetViewAvailable) {
            WebBdActivity.startWithLocation(
                    getContext(),
                    latitude,
                    longitude,
                    StringUtils.isEmpty(poiBean.getName()) ? "" : poiBean.getName()
            );
        } else {
            ToastUtils.showLong("该地址现在暂无街景数据，敬请期待。已跳转到北京天安门。");
            WebBdActivity.startWithUrl(
                    getContext(),
                    "https://j.map.baidu.com/74/IlJJ",
                    "北京天安门");
        }
    }

    private void openStreetViewAt(double lat, double lng) {
        openStreetView(lat, lng);
    }

    private void openPanoOrMap(BaiduPanoData panoData, double lat, double lng) {
        openBaiduStreetView(panoData.hasStreetPano(), lat, lng);
    }

    /**
     * Same fallback as openPoiStreetView: with no panorama, a toast and the fixed fallback page
     * replace the requested point.
     */
    private void openBaiduStreetView(boolean hasStreetPano, double lat, double lng) {
        if (hasStreetPano) {
            WebBdActivity.startWithLocation(getContext(), lat, lng, "街景地图");
        } else {
            ToastUtils.showLong("该地址现在暂无街景数据，敬请期待。已跳转到北京天安门。");
            WebBdActivity.startWithUrl(
                    getContext(),
                    "https://j.map.baidu.com/74/IlJJ",
                    "北京天安门");
        }
    }

    /**
     * isInChina uses a rough latitude and longitude box; for example, 39.9, 116.4 is inside and is
     * queried off the main thread, while 48.85, 2.35 fails the longitude check and opens the web
     * panorama page at once.
     */
    private void openStreetView(double lat, double lng) {
        boolean isInChina = isInChina(lat, lng);
        if (isInChina) {
            AppExecutors.runNetworkIO(() -> queryPanoData(lng, lat));
        } else {
            String panoUrl = MapUrlHelper.buildGooglePanoUrl(lat, lng, null);
            WebGoogleActivity.start(mContext, panoUrl, "");
        }
    }

    private void openPoiStreetViewFromPanel() {
        openPoiStreetView();
    }

    /**
     * Exceptions during the query are only printed, so on failure no event is posted and the panel
     * keeps its layout state.
     */
    private void loadPanoramaInfo() {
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
                    // success carries whether a street panorama exists and result carries its pid,
                    // which showPanoramaImage appends as panoid.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent event) {
        streetViewAvailable = event.success;
        // The panel is shown or hidden only when isPay() is false, this is not a world search and
        // panoramas are enabled; streetViewAvailable and the thumbnail are updated in every case.
        if (!CacheUtils.isPay() && !searchWorld && panoramaEnabled) {
            binding.panoramaInclude.setVisibility(event.success ? View.VISIBLE : View.GONE);
        }
        showPanoramaImage(event);
    }

    private void scheduleStreetView(double lat, double lng) {
        // The request is posted one second later on the main looper; each tap schedules its own
        // request, so rapid taps can open several.
        if (binding.tvPanorama.getText().toString().equals("关闭") && panoramaEnabled) {
            showLoading("", "街景加载中...", true);
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    requestStreetView(lat, lng), 1000);
        }
    }

    private void showPaymentDialog() {
        // A user who is not logged in is sent to the login screen instead of the dialog.
        if (!CacheUtils.isLogin()) {
            ToastUtils.show("请先登录注册账号");
            startActivity(new Intent(mContext, LoginAccountActivity.class));
            return;
        }
        // One VipDialog is reused, and showing is skipped while it is already up, since the finish
        // handler can fire many times during zooming.
        if (payDialog == null) {
            payDialog = new VipDialog(mContext, 1);
        }
        if (payDialog.isShowing()) {
            return;
        }
        payDialog.show();
    }

    private void showPanoramaImage(PanoramaEvent event) {
        if (event.success) {
            ImageView ivStreetView = binding.panoramaInclude.findViewById(R.id.ivStreetView);
            // The preview URL lists location as longitude then latitude, and fills the API key and
            // mcode from manifest metadata plus the package name.
            String url = String.format("http://api.map.baidu.com/panorama/v2?ak=%s&width=512&height=256&location=%s,%s&fov=180&mcode=%s;%s", PublicUtil.metadata(mContext, "com.baidu.lbsapi.API_KEY"), longitude, latitude, PublicUtil.metadata(mContext, "baidu_mcode"), Application.getInstance().getPackageName());
            if (!TextUtils.isEmpty(event.result)) {
                url += ("&panoid=" + event.result);
            }
            LogUtils.e("formatUrl = " + url);
            // The panorama icon serves as placeholder and error image, so a failed load still
            // leaves a picture in the panel.
            Glide.with(mActivity)
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.mipmap.panorama_icon).error(R.mipmap.panorama_icon).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivStreetView);
        }
    }

    private boolean isInChina(double lat, double lng) {
        return lat >= 3.86 && lat <= 53.55 && lng >= 73.66 && lng <= 135.05;
    }

    private void hideZoomControls() {
        // Hides the map's second child when it is an ImageView or ZoomControls; this runs again on
        // every resume.
        View child = binding.map.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        binding.map.showZoomControls(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // The panorama manager is set up before super.onCreate, so it comes before whatever
            // the base class does there; any failure is only printed.
            BMapManager bMapManager = new BMapManager(getContext().getApplicationContext());
            bMapManager.init(result -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onOrientationChanged(float direction) {
        // Until the map has location data there is nothing to rotate, so readings are dropped.
        if (baiduMap == null || baiduMap.getLocationData() == null) {
            return;
        }
        //MyLocationData定位数据建造器
        MyLocationData locationData = new MyLocationData.Builder()
                .direction(direction)
                .latitude(baiduMap.getLocationData().latitude)
                .longitude(baiduMap.getLocationData().longitude)
                .accuracy(baiduMap.getLocationData().accuracy)
                .build();
        baiduMap.setMyLocationData(locationData);
    }

    public void initMap() {
        // onResume and onPause use orientationSensor, so initMap must have run before them.
        orientationSensor = new OrientationSensor(getActivity());
        orientationSensor.setOnOrientationListener(this);
        binding.map.showZoomControls(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        //地图缩放等级变化监听器
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMapClickListener(mapClickListener);
        // The location layer uses NORMAL mode with direction shown and no custom icon.
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfiguration(configuration);
        showPoiMarker(poiBean);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                 @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_dz_poi;
    }

    /**
     * 百度地图缩放控件
     */
    public void zoomInMap() {
        // Zoom steps past the limits set in the status listener are skipped, so a tap at the cap
        // does nothing.
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    public void zoomOutMap() {
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    /**
     * 在地图上标记位置并移动到该位置
     */
    public void showPoiMarker(PoiBean poi) {
        if (poi != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            LatLng point = new LatLng(poi.getLatitude(), poi.getLongitude());
            builder.target(point);
            if (firstZoom) {
                // A world POI starts at zoom 3 and a local one at 12, the same levels the status
                // listener returns to.
                if (poi.isWorld()) {
                    builder.zoom(3);
                } else {
                    builder.zoom(12);
                }
                firstZoom = false;
            }
            //构建Marker图标
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.location_icon);
            MarkerOptions option = new MarkerOptions()
                    .position(new LatLng(poi.getLatitude(), poi.getLongitude()))
                    .icon(bitmapDescriptor);//传入Marker图标
            //在地图上添加Marker，并显示
            baiduMap.clear();
            baiduMap.addOverlay(option);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    public void refreshPoiMarker() {
        if (poiBean != null) {
            showPoiMarker(poiBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Turning off the location layer and dismissing a showing dialog comes before the map view
        // is destroyed.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        if (binding.map != null) {
            binding.map.onDestroy();
        }
    }

    @Override
    public void onResume() {
        // The map view follows the fragment lifecycle: resume before super.onResume here and pause
        // before super.onPause below, with the location layer and orientation sensor started and
        // stopped with it.
        binding.map.onResume();
        baiduMap.setMyLocationEnabled(true);
        hideZoomControls();
        orientationSensor.start();
        super.onResume();
    }

    @Override
    public void onPause() {
        binding.map.onPause();
        baiduMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle after the base class.
        binding.map.onSaveInstanceState(outState);
    }


}
