/*
 * Drops the parent's tap toggle. setLock sets the lock state directly and, as the tap did, stores
 * the current heading as the locked direction before redrawing.
 */
package com.drarirex.sdgqwxjjdt.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 全屏罗盘，锁定由页面的锁定按钮控制
 */
public class CompassView2 extends CompassView {

    public CompassView2(Context context) {
        this(context, null);
    }

    public CompassView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(null);
        setClickable(false);
    }

    public void setLock(boolean lock) {
        this.lock = lock;
        lockDegree = mDegree;
        invalidate();
    }
}
