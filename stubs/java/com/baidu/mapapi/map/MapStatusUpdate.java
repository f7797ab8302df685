// Stands in for the Baidu Map SDK's MapStatusUpdate: a change applied to the current map status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus cur) {
        if (status == null) return new MapStatus(cur.target, cur.zoom + zoomBy, cur.overlook);
        return new MapStatus(status.target != null ? status.target : cur.target,
                Float.isNaN(status.zoom) ? cur.zoom : status.zoom, Float.isNaN(status.overlook) ? cur.overlook : status.overlook);
    }
}
