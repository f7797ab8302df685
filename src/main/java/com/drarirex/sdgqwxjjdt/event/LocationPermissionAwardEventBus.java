package com.drarirex.sdgqwxjjdt.event;

/**
 * 定位权限通知
 * */
public class LocationPermissionAwardEventBus {
}
