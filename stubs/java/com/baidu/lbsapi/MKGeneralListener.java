// Stands in for the Baidu Panorama SDK's MKGeneralListener.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int state);
}
