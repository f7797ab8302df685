/*
 * Common envelope of every server answer, filled by Gson: success() holds only for code 0, and
 * HttpUtils.execute builds instances with code -1 for network or HTTP failures.
 */
package com.drarirex.net;

/** {"code":0,"message":"..."}; code 0 = success, CODE_NOT_LOGIN = token missing or unknown. */
public class ApiResponse {
    public static final int CODE_NOT_LOGIN = 401;
    private int code;
    private String message;

    public boolean success() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
