// Stands in for the Baidu Search SDK's PoiResult.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    List<PoiInfo> pois;

    /** null when nothing was found. */
    public List<PoiInfo> getAllPoi() { return pois; }
}
