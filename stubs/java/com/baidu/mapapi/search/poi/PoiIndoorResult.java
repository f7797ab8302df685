// Stands in for the Baidu Search SDK's PoiIndoorResult (a callback type the app receives but never asks for).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
