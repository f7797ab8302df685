// Stands in for the Baidu Map SDK's PolygonOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    List<LatLng> points;
    Stroke stroke;
    int fillColor = 0xff000000;

    public PolygonOptions points(List<LatLng> points) { this.points = new ArrayList<>(points); return this; }

    public PolygonOptions stroke(Stroke stroke) { this.stroke = stroke; return this; }

    public PolygonOptions fillColor(int color) { fillColor = color; return this; }

    /**
     * Yields a plain Overlay; the Baidu SDK yields a Polygon.
     */
    @Override
    Overlay newOverlay() { return new Overlay(this); }
}
