package com.drarirex.sdgqwxjjdt.event;

/**
 * 登录通知
 * */
public class LoginSucceedEvent {
}
