/*
 * Response envelope whose data Gson fills using the declared type argument.
 */
package com.drarirex.net;

public class DataResponse<T> extends ApiResponse {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
