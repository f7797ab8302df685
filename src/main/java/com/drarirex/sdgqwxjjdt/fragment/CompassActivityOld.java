/*
 * Compass screen that turns heading updates from an orientation helper into a rotated dial and a
 * Chinese direction label. initView creates the helper and registers a callback that hops each
 * reading onto the UI thread before setCompassData applies it. Sensor listening runs only between
 * onResume and onPause, so headings stop arriving while the screen is in the background.
 */
package com.drarirex.sdgqwxjjdt.fragment;

import android.os.Bundle;

import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityCompassOldBinding;
import com.drarirex.sdgqwxjjdt.util.OrientationSensorHelper;
import com.xykj.gqjjdt.R;

public class CompassActivityOld extends BaseActivity<ActivityCompassOldBinding> {

    private float lastDegree;
    private OrientationSensorHelper compassUtil;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_compass_old;
    }

    /**
     * Readings may come from a sensor thread, so view updates are posted to the UI thread.
     */
    private void postDegreeToUi(final float degree){
        runOnUiThread(() -> onDegreeUpdated(degree));
    }

    private void onDegreeUpdated(float degree){
        setCompassData(degree);
    }

    private OrientationSensorHelper.OrientationListener getCompassListener(){
        return this::postDegreeToUi;
    }


    private void setCompassData(float degree) {
        // Redraws only when the rounded change is at least one degree, e.g. 10.2 to 10.6 rounds to
        // 0 and is skipped; a stored 0 always redraws.
        if (lastDegree == 0 || (Math.abs(Math.round(lastDegree - degree)) != 0)) {
            lastDegree = degree;
            viewBinding.compassView.setmDegree(degree);

            if (!viewBinding.compassView.isLock()) {
                // Label is frozen while the dial is locked; e.g. 45 gives 东北45°.
                viewBinding.directionText.setText(chineseDegree(degree)+ Math.round(degree) + "°");
            }
        }
    }


    private void registerListener() {
        if (compassUtil != null) {
            compassUtil.start();
        }
    }

    private void unregisterListener() {
        if (compassUtil != null) {
            compassUtil.stop();
        }
    }

    @Override
    public void initView() {
        setTitle("指南针");
        compassUtil = new OrientationSensorHelper(context);
        compassUtil.setListener(getCompassListener());
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerListener();
    }

    private String chineseDegree(float degree){
        String chineseDegree;
        // The negated clause can never be true, so north covers 0–22.5 and 337.5–360; 337.5 itself
        // lands here before the northwest branch.
        if ((22.5 >= degree || degree >= 337.5) && !(22.5 >= degree && degree >= 337.5)) {
            chineseDegree = "北";
        } else if (22.5 < degree && degree <= 67.5) {
            chineseDegree = "东北";
        } else if (67.5 < degree && degree <= 112.5) {
            chineseDegree = "东";
        } else if (112.5 < degree && degree <= 157.5) {
            chineseDegree = "东南";
        } else if (157.5 < degree && degree <= 202.5) {
            chineseDegree = "南";
        } else if (202.5 < degree && degree <= 247.5) {
            chineseDegree = "西南";
        } else if (247.5 < degree && degree <= 292.5) {
            chineseDegree = "西";
        } else if (292.5 < degree && degree <= 337.5) {
            chineseDegree = "西北";
        } else {
            chineseDegree = ""; //error
        }
        return chineseDegree;
    }

}
