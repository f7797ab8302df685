// Stands in for the Baidu Map SDK's Overlay: an item on a BaiduMap until removed.
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;
    BaiduMap map;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    public void remove() {
        if (map != null) map.overlays.remove(this);
        map = null;
    }
}
