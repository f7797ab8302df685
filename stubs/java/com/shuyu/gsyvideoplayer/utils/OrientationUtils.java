// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity with the device while the listener is on (only if system auto-rotate is on).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Only the sensor-driven rotation is kept. GSYVideoPlayer's OrientationUtils also offers
 * resolveByClick and backToProtVideo for the fullscreen button.
 */
public class OrientationUtils {
    private final OrientationEventListener listener;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN || Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0) return;
                int requested = orientation <= 30 || orientation >= 330 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : orientation >= 230 && orientation <= 310 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : orientation >= 30 && orientation <= 95 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : -100;
                if (requested != -100 && activity.getRequestedOrientation() != requested) activity.setRequestedOrientation(requested);
            }
        };
        listener.enable();
    }

    public void releaseListener() { listener.disable(); }
}
