package com.drarirex.sdgqwxjjdt.event;

/**
 * 获取全景数据通知
 * */
public class PanoramaEvent extends BaseMessageEvent {//全景
}
