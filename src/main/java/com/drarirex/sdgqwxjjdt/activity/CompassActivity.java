/*
 * Shows a compass screen fed by OrientationSensorHelper. initView creates the helper and gives it
 * a listener, onResume starts it and onPause stops it, so readings arrive only while the screen is
 * in front. Each heading is passed to the UI thread and filtered against the last accepted value.
 * Unless the lock is on, the heading is then drawn on the compass view with a direction word and a
 * rounded degree label.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.os.Bundle;
import android.view.View;

import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityCompassBinding;
import com.drarirex.sdgqwxjjdt.util.OrientationSensorHelper;
import com.xykj.gqjjdt.R;

public class CompassActivity extends BaseActivity<ActivityCompassBinding> {

    /**
     * When true, headings still update lastDegree, but the dial and both labels stay as they were.
     */
    private boolean isLock;

    /**
     * 上次角度数据
     */
    private float lastDegree;

    private OrientationSensorHelper compassUtil;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_compass;
    }

    /*************************************************
     * function: 触发角度数据
     * param: [degree]
     *************************************************/
    private void postDegree(final float degree) {
        // The helper may call back on another thread, and runOnUiThread makes sure the views are
        // only touched on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateDegree(degree);
            }
        });
    }

    /*************************************************
     * function: 锁定/解锁罗盘
     * param: [v]
     *************************************************/
    private void toggleLock(View v) {
        // The locked state shows the unlock icon, so the button always offers the opposite action;
        // the compass view gets the same flag.
        isLock = !isLock;
        viewBinding.lockButton.setImageResource(isLock ? R.drawable.compass_unlock_icon : R.drawable.compass_lock_icon);
        viewBinding.compassView.setLock(isLock);
    }

    private void updateDegree(float degree) {
        setCompassData(degree);
    }

    private OrientationSensorHelper.OrientationListener getCompassListener() {
        return new OrientationSensorHelper.OrientationListener() {
            @Override
            public void onOrientationChanged(float degree) {
                postDegree(degree);
            }//OrientationListener
        };
    }

    //注册传感器监听
    private void initSensorManager() {
        compassUtil = new OrientationSensorHelper(context);
        compassUtil.setListener(getCompassListener());
    }

    private void registerListener() {
        if (compassUtil != null) {
            compassUtil.start();
        }
    }

    /**
     * 传入新的角度显示界面，较上次有变化才生效
     */
    private void setCompassData(final float degree) {
        //与上次角度无变化
        if (lastDegree != 0) {
            // Skips headings that round to the same whole degree as the last one. With a last
            // value of 100.2 and a new value of 100.6 the difference is -0.4, which rounds to 0
            // and is dropped; 100.8 gives -0.6, which rounds to -1 and is shown. A stored value of
            // exactly 0 turns this check off.
            if (Math.abs(Math.round(lastDegree - degree)) == 0)
                return;

        }

        // Stored before the lock test, so after unlocking, comparisons are made against the latest
        // reading rather than the frozen display.
        lastDegree = degree;
        //如果界面不锁定则显示
        if (!isLock) {
            viewBinding.compassView.setmDegree(degree);
            viewBinding.degreeText.setText(chineseDegree(degree));
            viewBinding.dataText.setText(Math.round(degree) + "°");
        }
    }

    /*******************************************************
     * function: 中文角度转换
     * param: [degree]
     ********************************************************/
    private String chineseDegree(float degree) {
        String direction = "";
        // Eight 45-degree sectors centred on the compass points, with inclusive upper bounds: 22.5
        // reads as north and 67.5 as northeast. Negative values pass the first test and values of
        // 337.5 or more pass its second half, so only NaN falls through to the empty string.
        if (22.5 >= degree || degree >= 337.5) {
            direction = "正北";
        } else if (22.5 < degree && degree <= 67.5) {
            direction = "东北";
        } else if (67.5 < degree && degree <= 112.5) {
            direction = "正东";
        } else if (112.5 < degree && degree <= 157.5) {
            direction = "东南";
        } else if (157.5 < degree && degree <= 202.5) {
            direction = "正南";
        } else if (202.5 < degree && degree <= 247.5) {
            direction = "西南";
        } else if (247.5 < degree && degree <= 292.5) {
            direction = "正西";
        } else if (292.5 < degree && degree <= 337.5) {
            direction = "西北";
        }

        return direction;
    }

    //注销传感器监听
    private void unregisterListener() {
        if (compassUtil != null) {
            compassUtil.stop();
        }
    }

    @Override
    protected void initView() {
        setTitle("指南针");

        //注册传感器监听
        initSensorManager();

        // Taps anywhere on the right-hand layout toggle the lock, not only taps on the icon.
        viewBinding.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLock(v);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        //注销传感器监听
        unregisterListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册传感器监听
        registerListener();
    }
}
