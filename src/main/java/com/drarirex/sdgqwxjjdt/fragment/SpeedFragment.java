/*
 * Shows live location, altitude, accuracy and current and top speed from a Baidu LocationClient
 * that reports every 2 seconds. The client is created once in initLocationClient. That happens at
 * start-up if permission is already granted, after the locate button's GPS-and-permission flow,
 * after the app-settings screen, or on a LocationPermissionAwardEventBus event. onResume and
 * onPause start and stop updates. Each valid fix is written to Application.myLocation and
 * CacheConfig before the speed gauge and labels are updated.
 */
package com.drarirex.sdgqwxjjdt.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.base.Application;
import com.drarirex.sdgqwxjjdt.base.BaseFragment;
import com.drarirex.sdgqwxjjdt.bean.CacheConfig;
import com.drarirex.sdgqwxjjdt.dialog.DialogHelper;
import com.drarirex.sdgqwxjjdt.databinding.FragmentSpeedBinding;
import com.drarirex.sdgqwxjjdt.event.LocationPermissionAwardEventBus;
import com.drarirex.sdgqwxjjdt.util.PermissionUtils;
import com.xykj.gqjjdt.R;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedFragment extends BaseFragment<FragmentSpeedBinding> {

    /**
     * Null until initLocationClient succeeds. After that it is kept for the fragment's lifetime,
     * and stopLocation only stops it.
     */
    private LocationClient locationClient;
    /**
     * Highest raw speed seen since the fragment was created. It starts at 0, so the first fix with
     * a positive speed sets it.
     */
    private double maxSpeed;
    /**
     * Saved so onActivityResult can continue the permission request once the user returns from the
     * GPS settings screen.
     */
    private PermissionUtils.PermissionCallback permissionCallback;

    private void getLocation(PermissionUtils.PermissionCallback callback) {
        permissionCallback = callback;
        // The GPS check only runs on Android 6.0 and above. Older versions go straight to the
        // permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isGpsEnabled(context)) {
            DialogHelper.Builder builder = new DialogHelper.Builder(context, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", "打开");
            builder.setCancelText("取消");
            builder.setListener(new DialogHelper.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 2002 is matched in onActivityResult to resume the flow.
                    startActivityForResult(intent, 2002);
                }

                @Override
                public void onCancel() {

                }
            });
            builder.show(false);
        } else {
            requestLocationPermission(callback);
        }
    }

    /**
     * Only the GPS provider is checked; network location being on does not count.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_speed;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        binding.tvCurrentSpeed.setText("当前速度：0.0米/秒");
        binding.tvMaxSpeed.setText("最高速度：0.0米/秒");
        binding.speedView.initView(240);
        binding.btnLocate.setOnClickListener(this::onLocateClick);
        // Starts updates at once only when permission already exists. Otherwise the client waits
        // for the locate button, the settings result or the event.
        PermissionUtils.runIfLocationGranted(this::initLocationClient);
    }

    private void onLocateClick(View v) {
        getLocation(new PermissionUtils.DefaultLocationCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationPermission(LocationPermissionAwardEventBus event) {
        initLocationClient();
    }

    private void startLocation() {
        // The isStarted check prevents registering the listener twice. Calls made before the
        // client exists do nothing.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        }
    }

    private void requestLocationPermission(PermissionUtils.PermissionCallback callback) {
        // Wraps the caller's callback so that the client is created before the caller's onGranted
        // runs.
        PermissionUtils.requestPermissions(this, PermissionUtils.LOCATION_PERMISSION_TIP, PermissionUtils.LOCATION_PERMISSIONS,
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        initLocationClient();
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        callback.onDenied();
                    }
                });
    }


    private void stopLocation() {
        // The client object is kept, so startLocation in onResume can reuse it.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }


    public void initLocationClient() {
        // Makes repeated calls from the event, the button and the settings result all safe to run
        // again.
        if (locationClient != null) {
            return;
        }
        // The privacy agreement is set before the client is constructed.
        LocationClient.setAgreePrivacy(true);
        try {
            // If construction throws, locationClient stays null, so a later call tries again and
            // start/stop remain no-ops.
            locationClient = new LocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll 代表百度加密的经纬度坐标
        option.setCoorType("bd09ll");
        option.setOpenGnss(true);
        // 每 2 秒定位一次
        option.setScanSpan(2000);

        // Asks for altitude, address and device direction, and enables notifications, in addition
        // to the accuracy, GNSS and 2-second interval settings above.
        option.setIsNeedAltitude(true);
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        option.setLocationNotify(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
        startLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // After the GPS settings screen, the permission request resumes only if GPS is now on.
            // Otherwise the flow simply ends.
            if (requestCode == 2002 && isGpsEnabled(context)) {
                requestLocationPermission(permissionCallback);
            } else if (requestCode == PermissionUtils.REQUEST_APP_SETTINGS) {
                if (PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
                    initLocationClient();
                }
            }
    }

    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            if (bdLocation == null) {
                return;
            }
            LogUtils.e("SpeedFragment",""+bdLocation.getAddress().address);
            // A fix with a latitude or longitude of 0 or Double.MIN_VALUE is treated as invalid.
            // The user sees a toast, and no shared state or UI is changed.
            if (bdLocation.getLatitude() == 0 || bdLocation.getLongitude() == 0 ||
            bdLocation.getLatitude() == Double.MIN_VALUE || bdLocation.getLongitude() == Double.MIN_VALUE){
                Toast.makeText(context,"无法获取到位置信息，请检查网络或定位是否打开",Toast.LENGTH_SHORT).show();
                return;
            }
            // The fix is shared with the rest of the app through Application.myLocation and
            // CacheConfig before the local views are updated.
            Application.myLocation.setLongitude(bdLocation.getLongitude());
            Application.myLocation.setLatitude(bdLocation.getLatitude());
            Application.myLocation.setName("我的位置");
            Application.myLocation.setCity(bdLocation.getCity());
            Application.myLocation.setAltitude(bdLocation.getAltitude());
            CacheConfig.setCity(bdLocation.getCity());
            CacheConfig.setLatitude(bdLocation.getLatitude());
            CacheConfig.setLongitude(bdLocation.getLongitude());
            // The locate button is hidden after the first valid fix and stays hidden.
            binding.btnLocate.setVisibility(View.GONE);
            double latitude = bdLocation.getLatitude();    //获取纬度信息
            double longitude = bdLocation.getLongitude();    //获取经度信息
            double altitude = bdLocation.getAltitude();    //获取高度信息
            double speed = bdLocation.getSpeed();          //获取移动速度
            double radius = bdLocation.getRadius();

            // Always prints six decimals; for example, 39.9 becomes "39.900000".
            DecimalFormat df = new DecimalFormat("#.000000");

            binding.tvLatitude.setText(df.format(latitude));
            binding.tvLongitude.setText(df.format(longitude));
            binding.tvAltitude.setText(Math.round(altitude) + "米");
            binding.tvAccuracy.setText(Math.round(radius) + "米");
            // The speed is rounded to one decimal and labelled as metres per second. The km/h
            // value multiplies it by 3.6. For example, 2.5 m/s gives 9.0 for the gauge and "9km/h"
            // as text.
            final double value = PublicUtil.round(speed, 1);
            binding.tvCurrentSpeed.setText("当前速度：" + value + "米/秒");

            double kValue = value * 3600 / 1000;
            binding.speedView.setData((float) kValue);
            binding.tvSpeedKmh.setText(Math.round(kValue) + "km/h");

            // The raw speed is compared, but the displayed maximum is rounded to one decimal.
            if (speed > maxSpeed) {
                maxSpeed = speed;
                binding.tvMaxSpeed.setText("最高速度：" + PublicUtil.round(maxSpeed, 1) + "米/秒");
            }
            EventBus.getDefault().post(new LocationPermissionAwardEventBus());
        }
    };


    @Override
    public void onDestroy() {
        stopLocation();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Updates stop whenever the fragment is paused and start again in onResume, as long as the
        // client already exists.
        stopLocation();
        super.onPause();
    }

    @Override
    public void onResume() {
        startLocation();
        super.onResume();
    }
}
