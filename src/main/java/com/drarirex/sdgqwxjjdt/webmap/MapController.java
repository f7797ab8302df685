/*
 * Turns map commands into calls to JavaScript functions on the page held by an AgentWeb instance,
 * one call per method.
 */
package com.drarirex.sdgqwxjjdt.webmap;

import com.just.agentweb.AgentWeb;

public class MapController {
    private AgentWeb agentWeb;

    public MapController(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }


    public void centerAndZoom(double lng, double lat) { // 设置地图中心位置
        // Longitude goes first: lng 116.4 and lat 39.9 send the script centerAndZoom(116.4,39.9);
        agentWeb.getJsAccessEntrace().callJs("centerAndZoom(" + lng + "," + lat + ");");
    }

    public void setMap3D(boolean is3D) {
        // The boolean is written into the script as the literal true or false.
        agentWeb.getJsAccessEntrace().callJs("onMap3D(" + is3D + ");");
    }

    public void showCenterPanorama() {
        agentWeb.getJsAccessEntrace().callJs("showCenterLatlongitudePanorama();");
    }

    public void zoomIn() {
        agentWeb.getJsAccessEntrace().callJs("zoomIn();");
    }

    public void zoomOut() {
        agentWeb.getJsAccessEntrace().callJs("zoomOut();");
    }
}
