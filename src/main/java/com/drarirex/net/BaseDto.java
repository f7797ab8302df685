package com.drarirex.net;

/** Request base: carries the login token of the cached session (empty when logged out). */
public class BaseDto {
    private String token = CacheUtils.getLoginData().getToken();
}
