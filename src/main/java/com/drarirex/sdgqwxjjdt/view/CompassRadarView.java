/*
 * setData replaces the heading and a copy of the satellite list, then redraws;
 * setHaveSatelliteType switches the coloring and fill rules. onDraw rotates the canvas by minus
 * the heading, then draws three rings, a cross and the N E S W labels. It then draws each
 * satellite as a dot with its PRN number, counter-rotating every label by the heading so the text
 * stays upright. Nothing is drawn until the view's smaller side exceeds 40 dp.
 */
package com.drarirex.sdgqwxjjdt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.GnssStatus;
import android.util.AttributeSet;
import android.view.View;

import com.drarirex.sdgqwxjjdt.bean.SatelliteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 卫星雷达: 随朝向转动的罗盘，卫星按方位角/高度角画出 (圆心为天顶，边缘为地平线)；
 * 有卫星类型时按类型着色 (GPS 绿、GLONASS 红、北斗 黄、Galileo 蓝、其他 灰)，参与定位的实心，其余空心
 */
public class CompassRadarView extends View {
    private static final String[] DIRECTIONS = {"N", "E", "S", "W"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float azimuth;
    /**
     * setData replaces this with a copy, so later changes to the caller's list do not reach
     * drawing.
     */
    private List<SatelliteInfo> satellites = new ArrayList<>();
    private boolean haveSatelliteType;

    public CompassRadarView(Context context) {
        this(context, null);
    }

    public CompassRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(float azimuth, List<SatelliteInfo> list) {
        this.azimuth = azimuth;
        // A null list becomes an empty one, so the drawing loop needs no null check.
        satellites = list == null ? new ArrayList<>() : new ArrayList<>(list);
        invalidate();
    }

    public void setHaveSatelliteType(boolean haveSatelliteType) {
        this.haveSatelliteType = haveSatelliteType;
        invalidate();
    }

    private int colorOf(SatelliteInfo info) {
        // Without type information every satellite is green, and onDraw also draws it filled.
        if (!haveSatelliteType) return Color.GREEN;
        switch (info.getConstellationType()) {
            case GnssStatus.CONSTELLATION_GPS: return Color.GREEN;
            case GnssStatus.CONSTELLATION_GLONASS: return Color.RED;
            case GnssStatus.CONSTELLATION_BEIDOU: return Color.YELLOW;
            case GnssStatus.CONSTELLATION_GALILEO: return Color.BLUE;
            default: return Color.GRAY;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The 20 dp margin leaves room for the direction labels, drawn 10 dp outside the ring.
        float r = Math.min(cx, cy) - 20 * density;
        if (r <= 0) return;
        canvas.save();
        // Rotating by -azimuth keeps N pointing north as the device turns. For example, facing 90
        // (east), the N label ends up on the left.
        canvas.rotate(-azimuth, cx, cy);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * density);
        paint.setColor(Color.LTGRAY);
        // Rings at r/3, 2r/3 and r. With the elevation mapping below, they mark 60, 30 and 0
        // degrees.
        for (int i = 1; i <= 3; i++) canvas.drawCircle(cx, cy, r * i / 3, paint);
        canvas.drawLine(cx - r, cy, cx + r, cy, paint);
        canvas.drawLine(cx, cy - r, cx, cy + r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
        for (int i = 0; i < 4; i++) {
            paint.setColor(i == 0 ? Color.RED : Color.GRAY);
            double a = Math.toRadians(i * 90);
            // Places the labels 10 dp outside the ring at 0, 90, 180 and 270 degrees clockwise
            // from the top. sin gives x and minus cos gives y, because screen y grows downward.
            float tx = cx + (float) Math.sin(a) * (r + 10 * density), ty = cy - (float) Math.cos(a) * (r + 10 * density);
            canvas.save();
            // Counter-rotating about the label's own point cancels the dial rotation, so the
            // letter stays upright. The +5 dp lowers the baseline to roughly center the glyph on
            // that point.
            canvas.rotate(azimuth, tx, ty);
            canvas.drawText(DIRECTIONS[i], tx, ty + 5 * density, paint);
            canvas.restore();
        }
        float dot = 6 * density;
        paint.setTextSize(9 * density);
        for (SatelliteInfo info : satellites) {
            if (info == null) continue;
            // Elevation is clamped to 0..90 and mapped linearly to distance from the center: 90
            // lands at the center and 0 on the outer ring. For example, 45 degrees with r = 300 px
            // gives d = 150 px.
            float d = r * (90 - Math.max(0, Math.min(90, info.getElevation()))) / 90;
            double a = Math.toRadians(info.getAzimuth());
            float x = cx + (float) Math.sin(a) * d, y = cy - (float) Math.cos(a) * d;
            paint.setColor(colorOf(info));
            // Only a satellite of known type that is not used in the fix is drawn hollow.
            paint.setStyle(info.isUsedInFix() || !haveSatelliteType ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            canvas.drawCircle(x, y, dot, paint);
            canvas.save();
            canvas.rotate(azimuth, x, y);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            // The PRN label's baseline sits 2 dp above the top of the dot.
            canvas.drawText(String.valueOf(info.getPrn()), x, y - dot - 2 * density, paint);
            canvas.restore();
        }
        canvas.restore();
    }
}
