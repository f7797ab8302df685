/*
 * Shows a two-axis bubble level inside a fragment from the accelerometer and magnetometer, which
 * are combined into a rotation matrix and orientation angles. Pitch and negated roll go to the
 * level view, and each axis is shown separately as signed whole degrees. initView obtains the
 * sensor manager from the host activity, onResume registers the listener and onPause unregisters
 * it.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drarirex.sdgqwxjjdt.base.BaseFragment;
import com.drarirex.sdgqwxjjdt.databinding.FragmentLevelBinding;
import com.xykj.gqjjdt.R;

import java.util.Objects;

public class LevelFragment extends BaseFragment<FragmentLevelBinding> {

    /**
     * Latest reading from each sensor; an event from either one recomputes the orientation
     * together with the other sensor's last stored sample.
     */
    private float[] accValues = new float[3];
    private float[] magValues = new float[3];
    private float[] rotationMatrix = new float[9];
    private float[] orientationValues = new float[3];
    private SensorManager sensorManager;

    private void initSensorManager() {
        FragmentActivity activity = getActivity();
        // Fails right away with NullPointerException if the fragment has no host activity, instead
        // of failing later when the sensors are used.
        Objects.requireNonNull(activity);
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    private void registerSensor() {
        if (sensorManager != null) {
            Sensor acceleration_sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor magnetic_sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(sensorListener, acceleration_sensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorListener, magnetic_sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    // 计算手机的方向
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            switch (sensorEvent.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    // Copied because the framework may reuse an event's values array between
                    // deliveries.
                    accValues = sensorEvent.values.clone();
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    magValues = sensorEvent.values.clone();
                    break;
            }
            // 计算手机的旋转矩阵
            SensorManager.getRotationMatrix(rotationMatrix, null, accValues, magValues);
            // 计算手机的方向,弧度值
            SensorManager.getOrientation(rotationMatrix, orientationValues);
            // Indices 0, 1 and 2 are azimuth, pitch and roll in radians; negated roll drives the
            // horizontal axis and pitch the vertical one.
            float z = orientationValues[0];
            float x = orientationValues[1];
            float y = -orientationValues[2];
            setGradienterData(y, x, z);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * x,y为弧度数，x[-pi, pi],y[-pi/2, pi/2];
     * 象限直角坐标系
     */
    private void setGradienterData(float x, float y, float azimuthValue) {
        mBinding.levelView.setAngle(x, y);     //绘制角度
        double degreesx = Math.toDegrees(x);
        double degreesy = Math.toDegrees(y);
        // Each axis keeps its sign and is truncated toward zero: x 0.1 rad is about 5.73°, shown
        // as 5°; y -0.05 rad is about -2.86°, shown as -2°.
        mBinding.tvAngleX.setText((int) degreesx + "°");  //x轴角度
        mBinding.tvAngleY.setText((int) degreesy+ "°");  //y轴角度
    }

    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_level;
    }

    @Override
    protected void initView() {
        // Only obtains the manager; registerSensor does nothing while it is null.
        initSensorManager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor delivery while the fragment is paused; onResume registers both sensors
        // again.
        unregisterSensor();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }
}
