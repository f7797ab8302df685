/*
 * setmDegree turns the dial by minus the heading. The red pointer and the center cross are drawn
 * outside that rotation, so they stay fixed. A tap toggles lock and records the current heading in
 * lockDegree. Subclasses reuse the drawing through the protected fields: dialColor colors the
 * ring, ticks and labels, while lock and lockDegree drive the blue marker.
 */
package com.drarirex.sdgqwxjjdt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 罗盘: 表盘随朝向转动，顶部指针为当前朝向；点击锁定/解锁，锁定时在表盘上标出锁定时的方向
 */
public class CompassView extends View {
    private static final String[] DIRECTIONS = {"北", "东", "南", "西"};
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    protected int dialColor = Color.DKGRAY;
    protected float mDegree;
    protected boolean lock;
    protected float lockDegree;

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setOnClickListener(v -> {
            lock = !lock;
            // Recorded on every tap, including the one that unlocks, where it has no visible
            // effect.
            lockDegree = mDegree;
            invalidate();
        });
    }

    public void setmDegree(float degree) {
        mDegree = degree;
        invalidate();
    }

    public boolean isLock() {
        return lock;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The 16 dp margin leaves room for the pointer, which reaches 14 dp above the ring.
        float r = Math.min(cx, cy) - 16 * density;
        if (r <= 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        Path pointer = new Path();
        // Pointer tip 14 dp above the ring; its base is 2 dp above the ring and 14 dp wide.
        pointer.moveTo(cx, cy - r - 14 * density);
        pointer.lineTo(cx - 7 * density, cy - r - 2 * density);
        pointer.lineTo(cx + 7 * density, cy - r - 2 * density);
        pointer.close();
        canvas.drawPath(pointer, paint);
        canvas.save();
        canvas.rotate(-mDegree, cx, cy);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(dialColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        // 72 steps of 5 degrees, each drawing a tick at the top and then rotating the canvas 5
        // degrees. After the loop the canvas has turned a full 360 and is back at -mDegree, which
        // the lock marker relies on.
        for (int a = 0; a < 360; a += 5) {
            // Every 30 degrees there is a longer, thicker tick and a label, and every 90 degrees
            // the label is a direction name instead of a number; for example a = 90 draws 东 and a
            // = 60 draws 60.
            boolean major = a % 30 == 0;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((major ? 2 : 1) * density);
            canvas.drawLine(cx, cy - r, cx, cy - r + (major ? 12 : 6) * density, paint);
            if (major) {
                paint.setStyle(Paint.Style.FILL);
                boolean main = a % 90 == 0;
                paint.setTextSize((main ? 20 : 11) * density);
                paint.setColor(a == 0 ? Color.RED : dialColor);
                canvas.drawText(main ? DIRECTIONS[a / 90] : String.valueOf(a), cx, cy - r + (main ? 36 : 26) * density, paint);
                // Resets the color, because a == 0 switched it to red for 北.
                paint.setColor(dialColor);
            }
            canvas.rotate(5, cx, cy);
        }
        if (lock) {
            // The canvas is still at -mDegree, so the line ends up at lockDegree - mDegree from
            // the top. Right after locking it points straight up, and it then stays over the
            // locked direction on the turning dial; for example, locked at 30 and now facing 50,
            // it sits 20 degrees left of the top.
            canvas.rotate(lockDegree, cx, cy);
            paint.setColor(Color.BLUE);
            paint.setStrokeWidth(3 * density);
            canvas.drawLine(cx, cy, cx, cy - r, paint);
        }
        canvas.restore();
        // Drawn after restore, so the center cross ignores the dial rotation.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * density);
        paint.setColor(dialColor);
        canvas.drawLine(cx - 10 * density, cy, cx + 10 * density, cy, paint);
        canvas.drawLine(cx, cy - 10 * density, cx, cy + 10 * density, paint);
    }
}
