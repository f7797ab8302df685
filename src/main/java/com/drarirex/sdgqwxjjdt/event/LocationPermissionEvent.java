package com.drarirex.sdgqwxjjdt.event;

/**
 * 权限通知
 * */
public class LocationPermissionEvent {
}
