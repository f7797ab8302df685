/*
 * Lets the user tap a point on a satellite map and shows its latitude, longitude and
 * reverse-geocoded address, with a button that copies the coordinate and address to the clipboard.
 * onCreate sets up the map and a one-shot location request, and the location listener centres the
 * camera once at zoom 14 before stopping the client. Each map or POI tap goes through showData,
 * which replaces the single marker and starts setAddress; the geocoder callback then fills the
 * address text and copyContent, which copyCoordinate reads later. The MapView lifecycle calls are
 * forwarded from the matching activity callbacks, and location is stopped before the view is
 * destroyed.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.drarirex.ad.config.AdConfig;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.net.util.SharePreferenceUtils;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.dialog.DialogHelper;
import com.drarirex.sdgqwxjjdt.databinding.ActivityCoordinatePickingBinding;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.MapCopyrightHelper;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.xykj.gqjjdt.R;

public class CoordinatePickingActivity extends BaseActivity<ActivityCoordinatePickingBinding> implements BaiduMap.OnMapClickListener {

  private BaiduMap mBaiduMap;
  private LocationClient mLocClient;
  /**
   * Cleared after the first accepted fix so that later fixes do not pull the camera back;
   * requestLocation sets it again.
   */
  private boolean isMoveLocation = true;  //是否回到当前位置
  /**
   * The one tap marker on the map; showData removes it before adding the next, so at most one is
   * shown.
   */
  private Overlay marker;
  /**
   * Null until a reverse geocode succeeds; while it is null, copyCoordinate shows a hint instead
   * of copying.
   */
  private String copyContent;  //要复制的内容

  @Override protected int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_coordinate_picking;
  }

  @Override protected void initView() {
    viewBinding.mapNumberText.setVisibility(AdConfig.isShowMapNo() ? View.VISIBLE : View.GONE);
    viewBinding.mapNumberText.setText(MapCopyrightHelper.getCopyrightText(context));

    viewBinding.mapNearButton.setOnClickListener(v -> zoomIn(v));
    viewBinding.mapFarButton.setOnClickListener(v -> zoomOut(v));

    //复制
    viewBinding.copyText.setOnClickListener(v -> copyCoordinate(v));

    initHint();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The map and the location request are set up here, once per activity creation, after
    // super.onCreate.
    initMap(savedInstanceState);
    initLocation();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Each MapView lifecycle call is forwarded from the matching activity callback so the map view
    // follows the activity's state.
    viewBinding.mapView.onSaveInstanceState(outState);
  }

  @Override protected void onResume() {
    super.onResume();
    viewBinding.mapView.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
    viewBinding.mapView.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Location is stopped and its listener removed before the MapView is destroyed, so no fix
    // callback runs against a destroyed map.
    stopLocation();  //销毁定位
    viewBinding.mapView.onDestroy();
  }

  //------------------- 初始化方法start ------------------------

  /**
   * 初始化地图配置，加载地图方法
   */
  private void initMap(Bundle savedInstanceState) {
    // The map is fetched only once, and later calls reuse the same BaiduMap.
    if (mBaiduMap == null) {
      mBaiduMap = viewBinding.mapView.getMap();
    }
    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);

    // The built-in zoom controls stay hidden because mapNearButton and mapFarButton drive zoomIn
    // and zoomOut instead.
    viewBinding.mapView.showZoomControls(false);
    // 开启定位图层
    mBaiduMap.setMyLocationEnabled(true);
    //地图点击
    mBaiduMap.setOnMapClickListener(this);

    //地图状态变化
    mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
      @Override
      public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

      }

      @Override
      public void onMapStatusChangeStart(MapStatus mapStatus) {

      }

      @Override
      public void onMapStatusChange(MapStatus mapStatus) {
        // The check below is strictly greater than 17, so zoom 17.0 passes through untouched while
        // 17.5 triggers it.
        float zoom = mapStatus.zoom;
        // Above zoom level 17, and only when CacheUtils.isPay() is true, the camera is sent back
        // to the current location at zoom 14 and LoginGuard.check is called with an empty
        // callback. Exceptions are caught here so a map gesture does not end the screen.
        if (zoom > 17) {
          //缩放级别大于17时，回到定位位置并校验
          try {
            if (CacheUtils.isPay()) {
              moveLocation();
              LoginGuard.check(context, 1, () -> {});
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
    hideLogo();
  }

  /**
   * 隐藏地图logo
   */
  private void hideLogo() {
    // Looks only at the MapView's child at index 1 and hides it (INVISIBLE, so it keeps its space)
    // when it is an ImageView or ZoomControls; any other child there is left alone.
    View child = viewBinding.mapView.getChildAt(1);
    if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
      child.setVisibility(View.INVISIBLE);
    }
    viewBinding.mapView.showZoomControls(false);
  }

  private void initHint() {
    // The preference defaults to true, so the guide dialog appears on every visit until it has
    // been confirmed once.
    boolean isFirst = (boolean) SharePreferenceUtils.get("IS_COORDINATE_PICKING", true);
    if (isFirst) {
      DialogHelper.Builder builder = new DialogHelper.Builder(context, "使用说明",
              "点击地图上任意点可获取经纬度", "我知道了");
      builder.setListener(new DialogHelper.ConfirmListener2() {
        @Override public void onConfirm() {
          // This is the only place the flag is written, so leaving the dialog any other way shows
          // it again next time.
          SharePreferenceUtils.put("IS_COORDINATE_PICKING", false);
        }
      });
      builder.setCancelable(false).show(false);
    }
  }

  /**
   * 初始化定位
   */
  private void initLocation() {
    // 已初始化过，直接返回
    if (mLocClient != null) return;
    // 声明LocationClient类
    try {
      // If the client cannot be built, mLocClient stays null, startLocation and stopLocation do
      // nothing, and the map simply shows no location.
      mLocClient = new LocationClient(context.getApplicationContext());
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    //配置定位参数
    LocationClientOption locationOption = new LocationClientOption();
    // 设置定位模式
    locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    // 返回的定位结果是百度经纬度
    locationOption.setCoorType("bd09ll");
    // 打开GPS
    locationOption.setOpenGps(true);
    //设置发起定位请求的间隔，单位ms
    locationOption.setScanSpan(0);
    //只请求一次
    locationOption.setOnceLocation(true);
    //需要海拔高度信息
    locationOption.setIsNeedAltitude(true);
    //需要地址信息
    locationOption.setIsNeedAddress(true);
    // Together with the zero scan span and the once-only setting above, this asks for a single
    // fix; the listener also stops the client after any usable fix.
    locationOption.setLocationNotify(true);
    locationOption.setNeedDeviceDirect(true);
    // 设置定位参数
    mLocClient.setLocOption(locationOption);
    // 启动定位
    startLocation();
  }

  /**
   * 定位监听
   */
  BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
      if (bdLocation == null) return;
      LogUtils.e("PlanimeteringActivity", "" + bdLocation.getAddress().address);
      // A latitude or longitude of exactly 0 or Double.MIN_VALUE counts as no fix: a toast is
      // shown and the method returns before stopLocation.
      if (bdLocation.getLatitude() == 0 || bdLocation.getLongitude() == 0
              || bdLocation.getLatitude() == Double.MIN_VALUE
              || bdLocation.getLongitude() == Double.MIN_VALUE) {
        Toast.makeText(context, "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
        return;
      }
      //设置定位数据
      MyLocationData locData = new MyLocationData.Builder()
              .latitude(bdLocation.getLatitude())
              .longitude(bdLocation.getLongitude())
              .accuracy(bdLocation.getRadius()).build();

      // Stores the fix as the map's location data; moveLocation reads its coordinates back from
      // here.
      mBaiduMap.setMyLocationData(locData);

      // Only the first accepted fix moves the camera.
      if (isMoveLocation) {
        moveLocation();
        isMoveLocation = false;
      }
      // The client is stopped after one accepted fix.
      stopLocation();
    }
  };

  /**
   * 移动地图到当前定位的位置
   */
  private void moveLocation() {
    // Does nothing until the listener has stored a fix with a nonzero latitude; after that it
    // animates to that fix at zoom 14, the same level the zoom > 17 check sends the camera back
    // to.
    if (mBaiduMap != null && mBaiduMap.getLocationData().latitude != 0) {
      MapStatus.Builder builder = new MapStatus.Builder();
      builder.target(
              new LatLng(mBaiduMap.getLocationData().latitude, mBaiduMap.getLocationData().longitude));
      builder.zoom(14.0f);
      mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
  }

  private void requestLocation() {
    // Re-arms the camera move before restarting the client, so the next accepted fix centres the
    // map again.
    isMoveLocation = true;
    startLocation();
  }

  //------------------- 初始化方法end ------------------------

  //------------------- 定位和地图方法start ------------------------

  /**
   * 开始定位
   */
  private void startLocation() {
    // The listener is registered on each start and removed in stopLocation, so it stays attached
    // only while a request is running.
    if (mLocClient != null) {
      //注册定位监听器
      mLocClient.registerLocationListener(locationListener);
      //开启定位
      mLocClient.start();
    }
  }

  /**
   * 停止定位
   */
  private void stopLocation() {
    if (mLocClient != null) {
      mLocClient.unRegisterLocationListener(locationListener);
      mLocClient.stop();
    }
  }

  /**
   * 地图点击事件
   */
  @Override public void onMapClick(LatLng latLng) {
    showData(latLng);
  }

  /**
   * 地图poi点击
   */
  @Override public void onMapPoiClick(MapPoi mapPoi) {
    // A POI tap uses the POI's position, so it behaves like a plain tap at that point.
    showData(mapPoi.getPosition());
  }

  /**
   * 展示点击经纬度
   */
  private void showData(LatLng latLng) {
    // The displayed values go through PublicUtil.latLongitudeTransition, while copyContent later
    // uses the raw doubles.
    String latitude = PublicUtil.latLongitudeTransition(latLng.latitude);
    String longitude = PublicUtil.latLongitudeTransition(latLng.longitude);

    viewBinding.latitudeText.setText(latitude);
    viewBinding.longitudeText.setText(longitude);

    // Removing the old marker before adding the new one keeps a single marker on the map.
    if (marker != null) marker.remove();
    marker = null;

    MarkerOptions option = new MarkerOptions();
    option.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_location));
    // 设置 marker 覆盖物的位置坐标
    option.position(latLng);
    option.anchor(0f, 20f);
    // 添加 marker 到地图
    marker = mBaiduMap.addOverlay(option);

    // The marker and coordinate texts update at once; the address text and copyContent change only
    // when the geocoder answers.
    setAddress(latLng);
  }

  /**
   * 经纬度获取地址
   */
  private void setAddress(LatLng latLng) {
    try {
      // A new GeoCoder is created for every tap and destroyed once it answers. A failure to build
      // or start the query is only logged.
      GeoCoder geoCoder = GeoCoder.newInstance();
      geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
        @Override public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
          // Destroyed first so that the per-tap geocoder is released on both the error path and
          // the success path.
          geoCoder.destroy();
          if (reverseGeoCodeResult == null
                  || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            // 检索失败
            ToastUtils.show("没有找到检索结果，请重试");
            return;
          }
          String fullAddress = reverseGeoCodeResult.getFormattedPoiAddress();
          int adCode = reverseGeoCodeResult.getAdcode();

          viewBinding.locationText.setText(fullAddress);
          // Longitude comes before latitude here: a tap at latitude 39.9, longitude 116.4 gives
          // "坐标：116.4,39.9" followed by the address on the next line.
          copyContent = "坐标：" + latLng.longitude + "," + latLng.latitude + "\n地址：" + fullAddress;
        }
      });
      geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).newVersion(1).radius(10));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  //------------------- 定位和地图方法end ------------------------

  //------------------- 按钮事件start ------------------------

  /**
   * 地图放大缩小
   */
  private void zoomIn(View view) {
    // Zooms in one level only while the current zoom is below the map's maximum; at the maximum
    // the button does nothing.
    if (mBaiduMap.getMaxZoomLevel() > mBaiduMap.getMapStatus().zoom) {
      mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }
  }

  private void zoomOut(View view) {
    // Zooms out one level only while the current zoom is above the map's minimum.
    if (mBaiduMap.getMinZoomLevel() < mBaiduMap.getMapStatus().zoom) {
      mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }
  }

  /**
   * 复制经纬度
   */
  private void copyCoordinate(View view) {
    // copyContent is null until the first successful reverse geocode.
    if (copyContent != null) {
      openCopy(context, copyContent);
    } else {
      ToastUtils.show("请先点击地图获取坐标");
    }
  }
  //------------------- 按钮事件end ------------------------

  /**
   * 复制
   */
  public static void openCopy(Context context, String copy) {
    openCopy(context, copy, true);
  }

  /**
   * Returns silently when the context is null or the text is empty; isToast controls only the
   * success toast, and a failure always shows the error toast.
   */
  public static void openCopy(Context context, String copy, boolean isToast) {
    if (context == null) return;
    if (!TextUtils.isEmpty(copy)) {
      try {
        // HONEYCOMB is API 11; from there a plain-text ClipData is set as the primary clip, and
        // below it the older setText call is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          ClipboardManager cmb = (ClipboardManager) context.getSystemService(
                  Context.CLIPBOARD_SERVICE);
          ClipData clipData = ClipData.newPlainText("label", copy);
          cmb.setPrimaryClip(clipData);  //设置剪贴板
        } else {
          ClipboardManager cmb = (ClipboardManager) context.getSystemService(
                  Context.CLIPBOARD_SERVICE);
          cmb.setText(copy);
        }

        if (isToast) {
          ToastUtils.show("坐标和地址内容复制成功");
        }
      } catch (Exception e) {
        e.printStackTrace();
        ToastUtils.show("复制失败，请重试");
      }
    }
  }
}
