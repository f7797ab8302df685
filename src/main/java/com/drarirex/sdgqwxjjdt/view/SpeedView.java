/*
 * Draws a speedometer dial on a View: a grey 270° track, a blue progress arc, 13 labelled ticks
 * and a red needle, all sized from the view's own bounds and the screen density. Callers set the
 * scale top with initView and the current reading with setData, and each call requests a redraw.
 * onDraw recomputes every coordinate on every pass and keeps no geometry between frames.
 */
package com.drarirex.sdgqwxjjdt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 速度表: 0~max km/h 的 270° 表盘，刻度每 max/12，进度弧与指针指向当前速度
 */
public class SpeedView extends View {
    /**
     * Canvas angles run clockwise from the positive x axis, so 135° is lower-left and a 270° sweep
     * ends at 45° (lower-right), leaving the gap at the bottom.
     */
    private static final float START = 135, SWEEP = 270;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Cached once so every dp size in onDraw turns into pixels by multiplying.
     */
    private final float density;
    private int max = 240;
    private float speed;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void initView(int max) {
        this.max = max;
        invalidate();
    }

    public void setData(float kmh) {
        // Clamps the reading to [0, max], so the arc never sweeps past 270° and the needle never
        // leaves the dial; for example, 300 with max 240 is drawn as 240.
        speed = Math.max(0, Math.min(max, kmh));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Keeps 10dp of margin so the 8dp arc stroke, which is centred on the radius, stays inside
        // the view; a view too small for that margin draws nothing.
        float r = Math.min(cx, cy) - 10 * density;
        if (r <= 0) return;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, START, SWEEP, false, paint);
        paint.setColor(0xFF2196F3);
        // The progress sweep is the speed's share of 270°; for example, speed 120 with max 240
        // gives 135°.
        canvas.drawArc(oval, START, SWEEP * speed / max, false, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * density);
        // Draws 13 ticks (i = 0..12), so the first and last sit on the arc ends; with max 240, the
        // integer labels max*i/12 read 0, 20, …, 240, each 22.5° apart.
        for (int i = 0; i <= 12; i++) {
            double a = Math.toRadians(START + SWEEP * i / 12);
            float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
            // Style is set again on every pass because drawText below switches the shared paint to
            // FILL.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(cx + cos * (r - 8 * density), cy + sin * (r - 8 * density), cx + cos * (r - 18 * density), cy + sin * (r - 18 * density), paint);
            paint.setStyle(Paint.Style.FILL);
            // Labels sit 32dp inside the rim, clear of the ticks that run from 8dp to 18dp inside;
            // the +4dp moves the text baseline down so the digits sit roughly centred on that
            // point.
            canvas.drawText(String.valueOf(max * i / 12), cx + cos * (r - 32 * density), cy + sin * (r - 32 * density) + 4 * density, paint);
        }
        // Uses the same angle as the end of the progress arc; speed 120 of 240 gives 270°,
        // pointing straight up.
        double a = Math.toRadians(START + SWEEP * speed / max);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3 * density);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * (r - 24 * density), cy + (float) Math.sin(a) * (r - 24 * density), paint);
        // The paint is still in FILL from the last label, so the 6dp hub is a solid red disc.
        canvas.drawCircle(cx, cy, 6 * density, paint);
    }
}
