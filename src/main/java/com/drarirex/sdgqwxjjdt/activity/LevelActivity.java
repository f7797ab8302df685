/*
 * Shows a bubble level from the accelerometer and magnetometer, which are combined into a rotation
 * matrix and then orientation angles. Pitch and negated roll go to the level view, and the larger
 * tilt is shown as whole degrees. initView obtains the sensor manager, onResume registers the
 * listener and onPause unregisters it, so readings arrive only while the activity is in the
 * foreground.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityLevelBinding;
import com.xykj.gqjjdt.R;

public class LevelActivity extends BaseActivity<ActivityLevelBinding> {

    /**
     * Latest reading from each sensor; an event from either one recomputes the orientation
     * together with the other sensor's most recent sample.
     */
    private float[] accValues = new float[3];
    private float[] magValues = new float[3];
    private float[] rotationMatrix = new float[9];
    private float[] orientationValues = new float[3];
    private SensorManager mSensorManager;

    private void initSensorManager() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    private void registerSensor() {
        if (mSensorManager != null) {
            Sensor acceleration_sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor magnetic_sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            mSensorManager.registerListener(mSensorEventListener, acceleration_sensor, SensorManager.SENSOR_DELAY_NORMAL);
            mSensorManager.registerListener(mSensorEventListener, magnetic_sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    // 计算手机的方向
    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    // Copied because the framework may reuse an event's values array, which would
                    // change the stored reading underneath.
                    accValues = event.values.clone();
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    magValues = event.values.clone();
                    break;
                default:
                    break;
            }
            // 计算手机的旋转矩阵
            SensorManager.getRotationMatrix(rotationMatrix, null, accValues, magValues);
            // 计算手机的方向,弧度值
            SensorManager.getOrientation(rotationMatrix, orientationValues);
            // getOrientation fills azimuth, pitch and roll in radians at indices 0, 1 and 2;
            // negated roll becomes the horizontal level axis and pitch the vertical one.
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
        // The view gets radians; only the label is converted to degrees.
        viewBinding.levelView.setAngle(x, y);
        double degreesx = Math.toDegrees(x);
        double degreesy = Math.toDegrees(y);
        // Each angle is truncated toward zero before taking its magnitude: roll -0.1 rad gives x
        // 0.1 rad, about 5.73°, so 5; pitch 0.05 rad, about 2.86°, gives 2; the label reads 5°.
        int degrees = Math.max(Math.abs(((int) degreesx)), Math.abs(((int) degreesy)));
        viewBinding.tvAngle.setText(degrees + "°");
    }

    private void unregisterSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_level;
    }

    @Override
    protected void initView() {
        setTitle("水平仪");
        // Only obtains the manager; registerSensor does nothing while it is still null.
        initSensorManager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both sensors are detached with one call, and onResume attaches them again.
        unregisterSensor();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }
}
