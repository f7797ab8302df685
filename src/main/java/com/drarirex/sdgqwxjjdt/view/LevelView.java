/*
 * setAngle stores two tilt angles in radians and redraws. onDraw maps them to a bubble offset from
 * the center, clamps that offset inside the dish and colors the bubble green when it is close to
 * the center. The dark dish, the guide circles and the cross are drawn first, and the bubble on
 * top of them.
 */
package com.drarirex.sdgqwxjjdt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平仪: 气泡偏向抬高的一侧，水平时居中 (约 30° 到达边缘)
 */
public class LevelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float angleX;
    private float angleY;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * x: -roll [-pi, pi], y: pitch [-pi/2, pi/2], 弧度
     */
    public void setAngle(float x, float y) {
        angleX = x;
        angleY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - 4 * density;
        float bubble = r / 6;
        if (bubble <= 0) return;
        // The offset on each axis is sin(angle) * 2r, so 30 degrees (sin = 0.5) already reaches r,
        // beyond max. For example, with r = 120 px and angleX = 0.1 rad, dx is about 24 px.
        float dx = (float) (Math.sin(angleX) * 2 * r), dy = (float) (Math.sin(angleY) * 2 * r);
        float len = (float) Math.hypot(dx, dy), max = r - bubble;
        // Clamps along the same direction, keeping the bubble's edge on the rim; with r = 120 and
        // bubble = 20, max is 100.
        if (len > max) {
            dx = dx * max / len;
            dy = dy * max / len;
        }
        // Uses the unclamped length: the view counts as level within half a bubble radius of the
        // center, for example under 10 px when bubble is 20.
        boolean level = len < bubble / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF263238);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * density);
        paint.setColor(Color.LTGRAY);
        // The target ring is 1.3 bubble radii wide, so a centered bubble sits inside it with a
        // small gap.
        canvas.drawCircle(cx, cy, bubble * 1.3f, paint);
        canvas.drawCircle(cx, cy, r / 2, paint);
        canvas.drawLine(cx - r, cy, cx + r, cy, paint);
        canvas.drawLine(cx, cy - r, cx, cy + r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(level ? Color.GREEN : 0xFFFFC107);
        canvas.drawCircle(cx + dx, cy + dy, bubble, paint);
    }
}
