// Stands in for the Baidu Map SDK's MapView: a FrameLayout holding one BaiduMap; nothing is drawn, touches drive the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.ApiServer;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private float downX, downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ApiServer.init(context);
    }

    public BaiduMap getMap() { return map; }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() { map.clear(); }

    /** ACTION_DOWN then ACTION_UP within the touch slop is a tap at the up point; a longer move pans the map. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = e.getX() - downX, dy = e.getY() - downY;
            if (Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                map.pan(dx, dy);
            } else {
                performClick();
                map.tap(e.getX(), e.getY(), 24 * getResources().getDisplayMetrics().density);
            }
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow w = map.infoWindow;
        if (w != null && w.view.getParent() == this) {
            double[] p = map.toScreen(w.position);
            w.view.setTranslationX((float) p[0] - w.view.getWidth() / 2f);
            w.view.setTranslationY((float) p[1] - w.view.getHeight() + w.yOffset);
        }
    }
}
