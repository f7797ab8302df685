/*
 * Shared payload base for bus events: result text, success flag, response.
 */
package com.drarirex.sdgqwxjjdt.event;

import com.drarirex.net.DataResponse;

/**
 * EventBus 通知根类
 * */
public class BaseMessageEvent {

    public String result;
    public boolean success; //是否成功
    public DataResponse response;
}
