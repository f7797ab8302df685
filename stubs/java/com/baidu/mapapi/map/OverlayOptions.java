// Stands in for the Baidu Map SDK's OverlayOptions (base of the overlay descriptions).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
