/*
 * Wraps the platform orientation sensor and forwards heading changes in degrees to one listener.
 * start looks up the sensor and registers at UI rate, stop unregisters, and onSensorChanged
 * filters readings before calling the listener.
 */
package com.drarirex.sdgqwxjjdt.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor implements SensorEventListener {

    private Context context;


    public interface OrientationListener{
        void onOrientationChanged(float degree);
    }
    private OrientationListener listener;

    private SensorManager sensorManager;
    private  Sensor sensor;
    private float lastDegree;

    public OrientationSensor(Context context) {
        this.context = context;
    }

    public void start(){
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null){
            // 方向传感器
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (sensor != null){
            sensorManager.registerListener(this,sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop(){
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION){
            float degree = event.values[0];
            // 只有在旋转角度变化超过 1 度时，才会通知监听器
            if (Math.abs(degree - lastDegree) > 1) {
                listener.onOrientationChanged(degree);
            }
            lastDegree = degree;
        }
    }

    /**
     * Must be set before start, since onSensorChanged calls the listener without a null check.
     */
    public void setOnOrientationListener(OrientationListener listener){
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
