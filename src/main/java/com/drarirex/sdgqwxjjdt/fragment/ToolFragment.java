/*
 * Opens one of eight tool screens from the tiles of this layout. Six tiles pass through
 * withPermission, which requests location permission first, posts a LocationPermissionEvent and
 * only then launches the screen. The CompassActivity and LevelActivity tiles open directly without
 * any permission request.
 */
package com.drarirex.sdgqwxjjdt.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.drarirex.sdgqwxjjdt.activity.CompassActivity;
import com.drarirex.sdgqwxjjdt.activity.CompassActivity1;
import com.drarirex.sdgqwxjjdt.activity.CoordinatePickingActivity;
import com.drarirex.sdgqwxjjdt.activity.LevelActivity;
import com.drarirex.sdgqwxjjdt.activity.LineActivity;
import com.drarirex.sdgqwxjjdt.activity.PlanimeteringActivity;
import com.drarirex.sdgqwxjjdt.activity.RadarActivity;
import com.drarirex.sdgqwxjjdt.activity.SatelliteStatusActivity;
import com.drarirex.sdgqwxjjdt.base.BaseFragment;
import com.drarirex.sdgqwxjjdt.databinding.FragmentToolBinding;
import com.drarirex.sdgqwxjjdt.event.LocationPermissionEvent;
import com.drarirex.sdgqwxjjdt.util.PermissionUtils;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.xykj.gqjjdt.R;

import org.greenrobot.eventbus.EventBus;

public class ToolFragment extends BaseFragment<FragmentToolBinding> {

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initView() {
        // Tiles 1–4 and 6–7 go through withPermission, while tiles 5 and 8 start their activity
        // directly.
        binding.tool1Layout.setOnClickListener(this::onLineClick);
        binding.tool2Layout.setOnClickListener(this::onPlanimeteringClick);
        binding.tool3Layout.setOnClickListener(this::onCoordinateClick);
        binding.tool4Layout.setOnClickListener(this::onCompass1Click);
        binding.tool5Layout.setOnClickListener(this::onCompassClick);
        binding.tool6Layout.setOnClickListener(this::onSatelliteClick);
        binding.tool7Layout.setOnClickListener(this::onRadarClick);
        binding.tool8Layout.setOnClickListener(this::onLevelClick);
    }

    private void onCompassClick(View v) {
        startActivity(new Intent(context, CompassActivity.class));
    }

    private void onLineClick(View v) {
        withPermission(this::openLine);
    }

    private void openLine() {
        startActivity(new Intent(context, LineActivity.class));
    }

    private void onSatelliteClick(View v) {
        withPermission(this::openSatelliteStatus);
    }

    private void openSatelliteStatus() {
        // The version check runs only after permission is granted. Below Android 7.0 (API 24), a
        // toast is shown instead of opening the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startActivity(new Intent(context, SatelliteStatusActivity.class));
        } else {
            ToastUtils.show("需Android手机系统版本7.0以上才支持此功能");
        }
    }

    private void onRadarClick(View v) {
        withPermission(this::openRadar);
    }

    private void openRadar() {
        startActivity(new Intent(context, RadarActivity.class));
    }

    private void onLevelClick(View v) {
        startActivity(new Intent(context, LevelActivity.class));
    }

    private void onPlanimeteringClick(View v) {
        withPermission(this::openPlanimetering);
    }

    private void openPlanimetering() {
        startActivity(new Intent(context, PlanimeteringActivity.class));
    }

    private void onCoordinateClick(View v) {
        withPermission(this::openCoordinatePicking);
    }

    private void openCoordinatePicking() {
        startActivity(new Intent(context, CoordinatePickingActivity.class));
    }

    private void onCompass1Click(View v) {
        withPermission(this::openCompass1);
    }

    private void openCompass1() {
        startActivity(new Intent(context, CompassActivity1.class));
    }

    /**
     * The action to run once permission is granted; withPermission calls it only from onGranted.
     */
    public interface GrantedAction { void run(); }

    /**
     * The default onGranted behaviour runs first, then LocationPermissionEvent is posted, then the
     * action runs. On denial only DefaultLocationCallback's own handling applies, so the action
     * never runs.
     */
    private void withPermission(GrantedAction action) {
        PermissionUtils.requestLocationPermission(this, new PermissionUtils.DefaultLocationCallback() {
            @Override
            public void onGranted() {
                super.onGranted();
                EventBus.getDefault().post(new LocationPermissionEvent());
                action.run();
            }
        });
    }
}
