/*
 * Hosts the home map screen: a local server is started and its URL is loaded into an AgentWeb
 * WebView, whose JavaScript bridge reports map center, zoom level and panorama taps back to the
 * fragment. A panorama tap passes through a one-second delay and a LoginGuard check. Points inside
 * a rough China bounding box then query Baidu panorama data on a network thread, and points
 * outside it open a Google panorama page. Location flows from a GPS check to a permission request
 * to a lazily created Baidu LocationClient, which onResume starts and onPause stops. Each valid
 * fix updates Application.myLocation and CacheConfig, is posted on EventBus and centers the map
 * once, while onClick drives zoom, map type, the panorama toggle, search and navigation.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.drarirex.ad.config.AdConfig;
import com.drarirex.net.AppExecutors;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.net.util.SharePreferenceUtils;
import com.drarirex.sdgqwxjjdt.activity.HomeTownActivity;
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
import com.drarirex.sdgqwxjjdt.webmap.MapController;
import com.drarirex.sdgqwxjjdt.webmap.MapJsInterface;
import com.drarirex.sdgqwxjjdt.databinding.FragmentHomeBinding;
import com.drarirex.sdgqwxjjdt.event.LocationInfoEvent;
import com.drarirex.sdgqwxjjdt.event.LocationPermissionAwardEventBus;
import com.drarirex.sdgqwxjjdt.event.LocationPermissionEvent;
import com.drarirex.sdgqwxjjdt.server.LocalServer;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.MapCopyrightHelper;
import com.drarirex.sdgqwxjjdt.util.MapUrlHelper;
import com.drarirex.sdgqwxjjdt.util.PermissionUtils;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.xykj.gqjjdt.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {
    /**
     * Cleared after the first fix that passes the zero check, even when mapController is still
     * null, so later fixes never recenter the map.
     */
    private boolean firstLocate = true;//判断是否为第一次定位,第一次定位，将跳转到当前的定位位置
    private LocationClient locationClient;
    /**
     * Holds the callback from the latest getLocation call, so onActivityResult can resume the
     * permission request when the GPS settings screen returns.
     */
    private PermissionUtils.PermissionCallback locationCallback;

    /**
     * False at start; each map type click flips it, and true selects dark overlay text and the
     * black scale icon.
     */
    private boolean satelliteMode;
    /**
     * Read once when the fragment instance is built; it sets the visibility of the panorama
     * controls in initView and, together with the toggle label, gates delayOpenPanorama.
     */
    private boolean panoramaEnabled = CacheUtils.getConfigBoolean("mapvr_show_jiejing", true);
    /**
     * Created in initView and destroyed and nulled in onDestroyView; the bridge callbacks and
     * mapController reach the page through it.
     */
    private AgentWeb mAgentWeb = null;
    /**
     * Non-null means a server was already created; onDestroyView stops and nulls it so the next
     * initView builds a fresh one.
     */
    private LocalServer localServer = null;
    /**
     * Stays null when localServer is null at the end of initView, which is why the map click
     * handlers check it first.
     */
    private MapController mapController = null;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }



    /**
     * Third step of the panorama chain: it clears the loading dialog shown by delayOpenPanorama,
     * then lets LoginGuard decide whether checkStreetView runs.
     */
    private void searchPanorama(final double lat, final double lng) {
        hideLoading();
        LoginGuard.check(mContext, 0, () -> checkStreetView(lat, lng));
    }

    private void checkStreetView(double lat, double lng) {
        openStreetView(lat, lng);
    }

    /**
     * The url is loaded first and is also captured by the WebViewClient below, which may load it
     * again.
     */
    private void initAgentWeb(String url) {
        WebView.setWebContentsDebuggingEnabled(true);
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(binding.webContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()//使用默认进度条
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String u=request.getUrl().toString();
                        // Any navigation whose URL starts with baidumap is cancelled by returning
                        // true, so the WebView never tries to open that scheme.
                        if (!TextUtils.isEmpty(u) && u.startsWith("baidumap")) {
                            // The flag is persisted and defaults to true, so only the first such
                            // navigation across app runs reloads the starting url; later ones are
                            // simply dropped.
                            boolean isFirstLoad= (boolean) SharePreferenceUtils.get("isFirstLoad",true);
                            if(isFirstLoad){
                                mAgentWeb.getUrlLoader().loadUrl(url);
                                SharePreferenceUtils.put("isFirstLoad",false);
                            }
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        WebSettings webSettings = toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        //开放js能力
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true); //设置适应Html5的一些方法
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(true);//支持viewport
                        webSettings.setLoadWithOverviewMode(true); //设置WebView是否使用预览模式加载界面
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        // The fixed user agent gives the page a mobile Safari style browser
                        // identity instead of the WebView default.
                        webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                    }
                })
                .addJavascriptInterface("xbqsdk", new MapJsInterface(this, new MapJsInterface.MapCallback() {

                    @Override
                    public void centerAndZoom(double lng, double lat) {
                        try {
                            // If the fragment is detached, getActivity() returns null, and the
                            // resulting exception is caught and printed on the bridge thread.
                            getActivity().runOnUiThread(() -> {
                                showLatLng(lng, lat);
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void panoramaAt(double lng, double lat) {
                        try {
                            // Called directly on the bridge thread; delayOpenPanorama posts the
                            // real work to the main looper.
                            delayOpenPanorama(lat, lng);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void setLevel(int level) {
                        try {
                            getActivity().runOnUiThread(() -> {
                                showLevel(level);
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private void showLatLng(double lng, double lat) {
                        // Values are rounded to six decimals by PublicUtil.round before display;
                        // the llLatlongitude click later copies these label texts as shown.
                        binding.tvLongitude.setText("经度：" + PublicUtil.round(lng, 6) + "°");
                        binding.tvLatitude.setText("纬度：" + PublicUtil.round(lat, 6) + "°");
                    }

                    private void showLevel(int level) {
                        binding.tvLevel.setText("层级：" + level + "级");
                        // The scale label comes from PublicUtil.zoomToScale for the same level
                        // shown above.
                        binding.tvScale.setText(PublicUtil.zoomToScale(level));
                    }
                })).createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * Last step of the Baidu branch, run on the UI thread; without panorama data the user gets a
     * toast and is sent to a fixed fallback page instead.
     */
    private void openPanorama(boolean hasPano,double lat,double lng){
        if (hasPano) {
            //有街景
            WebBdActivity.startWithLocation(getContext(), lat, lng, "街景地图");
        } else {
            ToastUtils.showLong("该地址现在暂无街景数据，敬请期待。" + "已跳转到北京天安门。");
            WebBdActivity.startWithUrl(getContext(), "https://j.map.baidu.com/74/IlJJ", "北京天安门");
        }
    }

    private void openStreetView(double lat, double lng) {
        // Example: lat 39.9, lng 116.4 lies inside the box and queries Baidu data; lat 48.85, lng
        // 2.35 fails the longitude bound and opens a Google panorama URL.
        if (isInChina(lat,lng)) {
            // The panorama request is blocking network I/O, so it runs on the AppExecutors network
            // executor rather than the main thread.
            AppExecutors.runNetworkIO(() -> fetchPanoData(lng,lat));
        } else {
            String url = MapUrlHelper.buildGooglePanoUrl(lat, lng, null);
            WebGoogleActivity.start(mContext, url, "");
        }
    }

    /**
     * Parameter order here is lng then lat, while most other methods take lat first; the values
     * are put back in lat, lng order when forwarded to onPanoDataLoaded.
     */
    private void fetchPanoData(double lng, double lat) {
        LogUtils.e("mLnt = " + lng + ", mLat = " + lat);
        BaiduPanoData data = PanoramaRequester.getInstance(getContext()).requestPanoData(lng, lat);
        if (data.hasStreetPano()) {
            LogUtils.e("有街景 = " + data);
        } else {
            LogUtils.e("无街景");
        }
        // The result returns to the main thread before openPanorama starts an activity.
        AppExecutors.runOnUi(() -> onPanoDataLoaded(data, lat, lng));
    }

    private void onPanoDataLoaded(BaiduPanoData data, double lat, double lng) {
        openPanorama(data.hasStreetPano(), lat, lng);
    }

    private void showPanoramaTip() {
        try {
            // Shown only for paying users per CacheUtils.isPay() and only while the
            // isShowPanoramaTip preference is unset; the flag is written right after the dialog is
            // shown.
            if (CacheUtils.isPay() && !SPUtils.getInstance().getBoolean("isShowPanoramaTip")) {
                // This remote config flag only picks which of two message texts is used; the
                // second adds that some places lack panorama.
                boolean enableModuleFriendList = CacheUtils.getConfigBoolean("enable_module_friend_list", false);
                String panoramaTipMsg;
                panoramaTipMsg = !enableModuleFriendList ? "点击全球地图上任意一点或放到最大即可查看街景，点击右边关闭按钮关闭该功能" : "点击全球地图上任意一点或放到最大即可查看街景，部分地点无街景，点击右边关闭按钮关闭该功能";
                new DialogHelper.Builder(mContext, "查看街景提示", panoramaTipMsg, "我知道了").show(false);
                SPUtils.getInstance().put("isShowPanoramaTip", true);
            }
        } catch (Exception e) {
            // A failure before the preference write leaves the flag unset, so the tip is tried
            // again on the next initView.
            e.printStackTrace();
        }
    }

    /**
     * Second step of the panorama chain: the toggle label reading 关闭 means the feature is
     * currently on; when it is off, or disabled by config, the tap is ignored.
     */
    private void delayOpenPanorama(final double lat,final double lng) {
        if (binding.tvPanorama.getText().toString().equals("关闭") && panoramaEnabled) {
            showLoading("","街景加载中...",true);
            // After a one-second delay on the main looper the search continues; the loading dialog
            // covers the wait.
            new Handler(Looper.getMainLooper()).postDelayed(() -> searchPanorama(lat,lng), 1000);
        }
    }

    private void startLocation() {
        // Does nothing before initLocationClient has created a client or while the client is
        // already running, so repeated onResume calls never register the listener twice.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        }
    }
    private void startLocalServer() {
        // Created only once per view; a failed start leaves the instance in place and only shows a
        // toast.
        if (localServer == null) {
            localServer = new LocalServer();
            try {
                localServer.start(30000);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                ToastUtils.show("地球服务启动失败，请重启App");
            }
        }
    }
    private void stopLocation() {
        if (locationClient != null) {
            // The listener is unregistered before stopping, so no callbacks arrive while paused;
            // startLocation registers it again.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }
    private void getLocation(PermissionUtils.PermissionCallback locationCallback) {
        // The callback is stored first so it survives the detour through the system settings
        // screen.
        this.locationCallback = locationCallback;
        // From Android 6.0 with GPS off, the user is asked to open location settings, and choosing
        // cancel ends the flow without calling the callback; below 6.0 the GPS check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isGpsEnabled(mContext)) {
            DialogHelper.Builder dialog = new DialogHelper.Builder(mContext, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", "打开");
            dialog.setCancelText("取消");
            dialog.setListener(new DialogHelper.ConfirmListener() {
                @Override
                public void onConfirm() {//"打开"
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 2002 is matched in onActivityResult, which continues with the
                    // permission request only if GPS is then on.
                    startActivityForResult(intent, 2002);
                }

                @Override
                public void onCancel() {//"取消"
                }
            });
            dialog.show(false);
        } else
            requestLocationPermission(locationCallback);
    }



    private void copyLocationInfo(String locationInfo) {
        // Any failure, such as a detached fragment, is caught and printed, and the success toast
        // is skipped.
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            //创建ClipData对象
            ClipData clipData = ClipData.newPlainText("Label", locationInfo);
            //添加ClipData对象到剪切板中
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.show("已复制经纬度和图层信息");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestLocationPermission(PermissionUtils.PermissionCallback locationCallback) {
        // On grant, the location client is created before the caller's callback runs;
        // initLocationClient returns early when a client already exists, so repeated grants reuse
        // it.
        PermissionUtils.requestPermissions(this, PermissionUtils.LOCATION_PERMISSION_TIP, PermissionUtils.LOCATION_PERMISSIONS, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                initLocationClient();
                locationCallback.onGranted();
            }

            @Override
            public void onDenied() {
                locationCallback.onDenied();
            }
        });
    }

    /**
     * 判断GPS是否打开
     *
     * @param context 上下文
     * @return 打开返回true 关闭返回false
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location being on does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Runs for each fix the client delivers, about once a minute given the scan span set in
     * initLocationClient.
     */
    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null)
                return;
            Log.e("HomeFragment",location.getAddress().address+"");
            // A zero or Double.MIN_VALUE coordinate is treated as a failed fix; the toast appears
            // only before the first good fix, so later periodic failures stay silent.
            if (location.getLatitude() == 0 || location.getLongitude() == 0 || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                if(firstLocate)
                    Toast.makeText(rootView.getContext(), "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
                return;
            }
            // Coordinates are in bd09ll, the type set in initLocationClient, and are stored before
            // LocationInfoEvent is posted.
            Application.myLocation.setLongitude(location.getLongitude());
            Application.myLocation.setLatitude(location.getLatitude());
            Application.myLocation.setName("我的位置");
            Application.myLocation.setCity(location.getCity());
            Application.myLocation.setAltitude(location.getAltitude());
            CacheConfig.setCity(location.getCity());
            CacheConfig.setLatitude(location.getLatitude());
            CacheConfig.setLongitude(location.getLongitude());
            EventBus.getDefault().post(new LocationInfoEvent(location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getSpeed(), location.getRadius()));//定位成功，发送定位信息
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(14f);


            //第一次定位，定位到合适的层级
            if (firstLocate) {
                // Only the first valid fix centers the map, and the award event is posted only if
                // the map controller existed at that moment.
                if (mapController != null) {
                    mapController.centerAndZoom(location.getLongitude(), location.getLatitude());
                    EventBus.getDefault().post(new LocationPermissionAwardEventBus());
                }

                firstLocate = false;
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();

        // The server has to exist before the WebView is built, since its URL is the page
        // initAgentWeb loads at the end of this method.
        startLocalServer();


        binding.cvMapType.setOnClickListener(this);

        binding.ivZoomIn.setOnClickListener(this);
        binding.ivZoomOut.setOnClickListener(this);
        binding.btnLocation.setOnClickListener(this);

        binding.searchLayout.setOnClickListener(this);
        binding.panorama.setOnClickListener(this);
        binding.ivLookPanorama.setOnClickListener(this);
        binding.bottomButton1.setOnClickListener(this);
        binding.bottomButton2.setOnClickListener(this);
        binding.bottomButton3.setOnClickListener(this);
        binding.bottomButton4.setOnClickListener(this);
        binding.llLatlongitude.setOnClickListener(this);
        // The three panorama controls and the search hint follow the config flag read at
        // construction; INVISIBLE keeps their layout space.
        binding.panoramaGroup.setVisibility(panoramaEnabled ? View.VISIBLE : View.INVISIBLE);
        binding.ivLookPanorama.setVisibility(panoramaEnabled ? View.VISIBLE : View.INVISIBLE);
        binding.panorama.setVisibility(panoramaEnabled ? View.VISIBLE : View.INVISIBLE);
        binding.tvSearch.setText(panoramaEnabled ? "搜索全球地址看3D街景" : "搜索地址");
        showPanoramaTip();
        if (localServer != null) {
            initAgentWeb(localServer.getUrl());
            // Built right after initAgentWeb because it wraps the AgentWeb instance that call
            // assigns.
            mapController = new MapController(mAgentWeb);
        }
    }

    @Override
    protected void initData() {
        binding.tvCopyright.setVisibility(AdConfig.isShowMapNo() ? View.VISIBLE:View.GONE);
        binding.tvCopyright.setText(MapCopyrightHelper.getCopyrightText(mContext));
        // On the very first entry the full GPS and permission flow runs once; afterwards the
        // client is created only if permission is already held, without prompting.
        if (SPUtils.getInstance().getBoolean("IS_FIRST_IN_MAIN", true)) {
            SPUtils.getInstance().put("IS_FIRST_IN_MAIN", false);
            getLocation(new PermissionUtils.DefaultLocationCallback());
        } else {
            PermissionUtils.runIfLocationGranted(() -> initLocationClient());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from location settings, permission is requested only if GPS is now on.
        // For REQUEST_APP_SETTINGS the client is initialised only if location permissions are now held.
        if (requestCode == 2002) {
            // locationCallback is the one stored by the getLocation call that opened the settings
            // screen.
            if (isGpsEnabled(mContext)) {
                requestLocationPermission(locationCallback);
            }
        } else if (requestCode == PermissionUtils.REQUEST_APP_SETTINGS) {
            if (PermissionUtils.hasPermissions(mContext, PermissionUtils.LOCATION_PERMISSIONS))
                initLocationClient();
        }

    }


    @Override
    public void onClick(View v) {
        // Handlers that need location go through getLocation, so their action runs only after the
        // GPS and permission checks pass and after the default callback's onGranted.
        switch (v.getId()) {
            case R.id.searchLayout:
                //点击搜索地址
                getLocation(new PermissionUtils.DefaultLocationCallback() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        startActivity(new Intent(mContext, SearchDzActivity.class));
                    }
                });
                break;
            case R.id.btn_location:
                getLocation(new PermissionUtils.DefaultLocationCallback() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        refreshCurrentLocation();
                    }
                });
                break;
            case R.id.cvMapType:
                //点击地图类型 普通图 卫星图
                if (mapController != null) {
                    // The new mode is passed to setMap3D before the field flips; starting from
                    // false, the call receives true, then satelliteMode becomes true and the
                    // labels turn dark.
                    mapController.setMap3D(!satelliteMode);
                    satelliteMode ^= true;//取反操作

                    binding.tvLongitude.setTextColor(Color.parseColor(satelliteMode?"#333333":"#FFFFFF"));
                    binding.tvLatitude.setTextColor(Color.parseColor(satelliteMode?"#333333":"#FFFFFF"));
                    binding.tvLevel.setTextColor(Color.parseColor(satelliteMode?"#333333":"#FFFFFF"));
                    binding.tvScale.setTextColor(Color.parseColor(satelliteMode?"#333333":"#FFFFFF"));
                    binding.ivScale.setImageResource(satelliteMode?R.mipmap.scale_black:R.mipmap.scale_white);

                }

                break;
            case R.id.ivZoomOut:
                //地图缩小
                if (mapController != null) {
                    mapController.zoomOut();
                }
                break;
            case R.id.ivZoomIn:
                //地图放大
                if (mapController != null) {
                    mapController.zoomIn();
                }
                break;
            case R.id.bottomButton1:
                // SjActivity is opened with 0 for the first bottom button and 2 for the second.
                SjActivity.startActivity(mContext,0);
                break;
            case R.id.bottomButton2:
                SjActivity.startActivity(mContext, 2);
                break;
            case R.id.bottomButton3:
                startActivity(new Intent(mContext,HomeTownActivity.class));
                break;
            case R.id.bottomButton4:
                startActivity(new Intent(mContext,QuanqiuActivity.class));
                break;
            case R.id.panorama:
                // A label reading 关闭 means panorama is on, so this click turns it off: the label
                // becomes 开启, the look button hides and the closed overlay shows; the reverse path
                // also shows a usage toast.
                boolean isClose = binding.tvPanorama.getText().toString().equals("关闭");
                binding.ivPanorama.setImageResource(isClose ? R.mipmap.panorama_check_icon : R.mipmap.panorama_details_icon);
                binding.tvPanorama.setText(isClose ? "开启" : "关闭");
                binding.tvPanorama.setTextColor(Color.parseColor(isClose?"#2F78FF":"#3c3c3c"));
                binding.ivLookPanorama.setVisibility(isClose ? View.GONE : View.VISIBLE);
                binding.panoramaClosedView.setVisibility(isClose ? View.VISIBLE : View.GONE);
                if(!isClose){
                    boolean enableModuleFriendList = CacheUtils.getConfigBoolean("enable_module_friend_list", false);
                    ToastUtils.show(enableModuleFriendList?"街景已打开，点击全球地图上任意一点或放到最大即可查看街景，部分地点无街景":"街景已打开，点击全球地图上任意一点或放到最大即可查看街景");
                }
                break;
            case R.id.ivLookPanorama:
                mapController.showCenterPanorama();
                break;
            case R.id.llLatlongitude:
                // Copies the three label texts as displayed, one per line, including their Chinese
                // prefixes.
                copyLocationInfo(binding.tvLongitude.getText().toString() + "\n" + binding.tvLatitude.getText().toString() + "\n" + binding.tvLevel.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Location updates stop first, then the server, then the WebView; nulling the last two
        // lets the next initView recreate them, while locationClient is kept so onResume can
        // restart it.
        stopLocation();
        if (localServer != null) {
            localServer.stop();
            localServer = null;
        }

        if (mAgentWeb != null) {
            mAgentWeb.destroy();
            mAgentWeb = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Location runs only while the fragment is resumed; onResume starts it again if a client
        // exists.
        stopLocation();
        super.onPause();
    }

    @Override
    public void onResume() {
        startLocation();
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void permissionEvent(LocationPermissionEvent event) {//初始化
        initLocationClient();
    }

    public void initLocationClient() {
        // Once a client exists, every later call from permission grants, settings results or
        // events returns at once.
        if (locationClient != null)
            return;
        // Privacy consent is set before construction; a constructor failure is printed and leaves
        // locationClient null, so a later call can try again.
        LocationClient.setAgreePrivacy(true);
        try {
            locationClient = new LocationClient(mContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGnss(true);     //可选，设置是否使用gps，默认false,使用gps时，可以设置setLocationNotify为true
        // 1000 * 60 = 60000 ms, so a new fix is requested once a minute.
        option.setScanSpan(1000 * 60);  //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAltitude(true);//设置是否需要返回海拨高度信息
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        option.setLocationNotify(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
        // Starts right away instead of waiting for the next onResume.
        startLocation();
    }

    public void refreshCurrentLocation(){
        // Uses the last stored fix; a latitude of 0 means no valid fix has been stored yet, so the
        // button does nothing.
        if (Application.myLocation!=null && Application.myLocation.getLatitude()!=0 && mapController != null){
            mapController.centerAndZoom(Application.myLocation.getLongitude(),Application.myLocation.getLatitude());
        }
    }

    /**
     * A rough rectangle rather than a border test: any point with lat from 3.86 to 53.55 and lng
     * from 73.66 to 135.05 counts, bounds included.
     */
    private boolean isInChina(double lat,double lon) {
        final double minLatitude = 3.86;   // 南沙群岛最南端
        final double maxLatitude = 53.55;  // 漠河
        final double minLongitude = 73.66; // 喀什
        final double maxLongitude = 135.05;// 抚远

        return lat >= minLatitude && lat <= maxLatitude && lon >= minLongitude && lon <= maxLongitude;
    }

}
