// Stands in for the Baidu Map SDK's BaiduMap: keeps the map's state (no rendering) and reports status changes and taps.
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView view;
    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12, 0);
    private float maxZoom = 21, minZoom = 4;
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    private boolean myLocationEnabled, indoorEnabled;
    private MyLocationData locationData = new MyLocationData.Builder().build();
    private MyLocationConfiguration locationConfiguration;
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) { mapType = type; }

    public int getMapType() { return mapType; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void setMyLocationData(MyLocationData data) { locationData = data; }

    /** Never null: before the first setMyLocationData it holds latitude/longitude 0. */
    public MyLocationData getLocationData() { return locationData; }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) { locationConfiguration = configuration; }

    public void setIndoorEnable(boolean enabled) { indoorEnabled = enabled; }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { statusListener = l; }

    public void setOnMapClickListener(OnMapClickListener l) { clickListener = l; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerListener = l; }

    public MapStatus getMapStatus() { return status; }

    public float getMaxZoomLevel() { return maxZoom; }

    public float getMinZoomLevel() { return minZoom; }

    /** New limits apply from the next status change. */
    public void setMaxAndMinZoomLevel(float max, float min) {
        if (max < min) return;
        maxZoom = max;
        minZoom = min;
    }

    public void animateMapStatus(MapStatusUpdate update) { changeStatus(update, 3); }

    /** start (both forms) with the old status, then the new status clamped to the zoom limits, then change and finish. */
    void changeStatus(MapStatusUpdate update, int reason) {
        OnMapStatusChangeListener l = statusListener;
        if (l != null) {
            l.onMapStatusChangeStart(status);
            l.onMapStatusChangeStart(status, reason);
        }
        MapStatus s = update.applyTo(status);
        status = new MapStatus(s.target, Math.max(minZoom, Math.min(maxZoom, s.zoom)), Math.max(-45, Math.min(0, s.overlook)));
        view.requestLayout();
        if (l != null) {
            l.onMapStatusChange(status);
            l.onMapStatusChangeFinish(status);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        hideInfoWindow(infoWindow);
    }

    /** One info window at a time; its view is added to the MapView (so it can be found and clicked). */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow(infoWindow);
        infoWindow = window;
        if (window.view.getParent() != null) ((ViewGroup) window.view.getParent()).removeView(window.view);
        view.addView(window.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void hideInfoWindow(InfoWindow window) {
        if (window == null || window != infoWindow) return;
        view.removeView(window.view);
        infoWindow = null;
    }

    // Web-Mercator projection of the current status: 256 px tiles, 2^zoom tiles across, target at the view's centre.
    private double worldSize() { return 256 * Math.pow(2, status.zoom); }

    double[] toScreen(LatLng p) {
        double w = worldSize(), c[] = toWorld(status.target, w), q[] = toWorld(p, w);
        return new double[]{q[0] - c[0] + view.getWidth() / 2.0, q[1] - c[1] + view.getHeight() / 2.0};
    }

    private static double[] toWorld(LatLng p, double w) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * w, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * w};
    }

    LatLng fromScreen(double x, double y) {
        double w = worldSize(), c[] = toWorld(status.target, w);
        double wx = c[0] + x - view.getWidth() / 2.0, wy = c[1] + y - view.getHeight() / 2.0;
        double lng = ((wx / w * 360) % 360 + 360) % 360 - 180;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / w)))), lng);
    }

    /** A tap: the topmost marker within hitRadius px gets it first; otherwise (or if not consumed) the map click. */
    void tap(float x, float y, float hitRadius) {
        if (markerListener != null) {
            for (int i = overlays.size() - 1; i >= 0; i--) {
                if (!(overlays.get(i) instanceof Marker)) continue;
                Marker m = (Marker) overlays.get(i);
                double[] p = toScreen(m.getPosition());
                if (Math.hypot(p[0] - x, p[1] - y) <= hitRadius && markerListener.onMarkerClick(m)) return;
            }
        }
        if (clickListener != null) clickListener.onMapClick(fromScreen(x, y));
    }

    /** A drag: the map moves so that the point under the finger follows it. */
    void pan(float dx, float dy) {
        changeStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(
                fromScreen(view.getWidth() / 2.0 - dx, view.getHeight() / 2.0 - dy)).build()), 1);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
