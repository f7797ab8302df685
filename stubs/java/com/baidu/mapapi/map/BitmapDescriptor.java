// Stands in for the Baidu Map SDK's BitmapDescriptor (an overlay icon; kept as its resource id, nothing is drawn).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
