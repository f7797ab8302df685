/*
 * Four kinds of result, bus or subway, each as a station or a line.
 */
package com.drarirex.sdgqwxjjdt.bean;

/**
 * 搜索结果类型
 */
public enum TypePoi {
    BUS_STATION, SUBWAY_STATION, BUS_LINE, SUBWAY_LINE
}
