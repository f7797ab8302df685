// Stands in for the Baidu Search SDK's PoiDetailResult (a callback type the app receives but never asks for).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
