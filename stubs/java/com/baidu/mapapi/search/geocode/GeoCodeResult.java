// Stands in for the Baidu Search SDK's GeoCodeResult (forward geocoding is not asked for by the app).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
