/*
 * Draws like CompassView but with a white dial. Clearing the listener and the clickable flag
 * removes tap-to-lock and lets touches pass through to the view beneath.
 */
package com.drarirex.sdgqwxjjdt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 地图上的罗盘 (透明背景，白色表盘，不拦截地图的触摸)
 */
public class CompassView1 extends CompassView {

    public CompassView1(Context context) {
        this(context, null);
    }

    public CompassView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialColor = Color.WHITE;
        setOnClickListener(null);
        setClickable(false);
    }
}
