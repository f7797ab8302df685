/*
 * Turns accelerometer and magnetometer readings into a compass heading in degrees and passes it to
 * an OrientationListener. start registers this object for both sensors at game rate, and stop
 * unregisters it from all sensors. Between the two, each event smooths the matching vector,
 * rebuilds the rotation matrix from both smoothed vectors, and reports the heading after adding
 * azimuthOffset and wrapping it.
 */
package com.drarirex.sdgqwxjjdt.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 传感器方向辅助类
 */
public class OrientationSensorHelper implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;

    /**
     * Both vectors start at zero and are only ever smoothed, so early headings lag the real
     * readings until the filters settle.
     */
    private float[] gravityValues = new float[3]; // 重力加速度
    private float[] geomagneticValues = new float[3]; // 地磁场数据
    private float[] rotationMatrix = new float[9]; // 旋转矩阵
    private float[] inclinationMatrix = new float[9]; // 倾斜矩阵

    private float azimuth; // 当前朝向角度
    private float azimuthOffset; // 方位与朝向的偏移量

    private OrientationListener listener;

    public OrientationSensorHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); // 获取加速度传感器
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD); // 获取地磁场传感器
    }

    /**
     * With no listener set, headings are still computed but dropped.
     */
    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 精度变化时触发
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The filter arrays and azimuth are read and written under the lock on this object.
        synchronized (this) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Each update keeps 97% of the old value and adds 3% of the new one: an old value
                // of 0 and a reading of 9.8 give 0.294.
                final float alpha = 0.97f;
                gravityValues[0] = alpha * gravityValues[0] + (1 - alpha) * event.values[0];
                gravityValues[1] = alpha * gravityValues[1] + (1 - alpha) * event.values[1];
                gravityValues[2] = alpha * gravityValues[2] + (1 - alpha) * event.values[2];
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                final float alpha = 0.97f;
                geomagneticValues[0] = alpha * geomagneticValues[0] + (1 - alpha) * event.values[0];
                geomagneticValues[1] = alpha * geomagneticValues[1] + (1 - alpha) * event.values[1];
                geomagneticValues[2] = alpha * geomagneticValues[2] + (1 - alpha) * event.values[2];
            }
            // getRotationMatrix returns false when the two vectors do not give a usable matrix; no
            // heading is reported for that event.
            if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravityValues, geomagneticValues)) {
                float[] value = new float[3];
                SensorManager.getOrientation(rotationMatrix, value); // 获取方位与仰角数组
                azimuth = (float) Math.toDegrees(value[0]); // 计算方位角
                // getOrientation's azimuth converts to roughly -180 to 180 degrees; adding 360
                // before the modulo makes it non-negative, so with a zero offset -90 becomes (−90
                // + 360) % 360 = 270.
                azimuth = (azimuth + azimuthOffset + 360) % 360; // 根据偏移量计算方位角
                if (listener != null) {
                    listener.onOrientationChanged(azimuth); // 回调方位变化接口
                }
            }
        }
    }

    // 方位变化监听器接口定义
    public interface OrientationListener {
        void onOrientationChanged(float orientation); // 方位变化回调方法
    }

}
