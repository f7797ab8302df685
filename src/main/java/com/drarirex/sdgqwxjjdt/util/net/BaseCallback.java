package com.drarirex.sdgqwxjjdt.util.net;

import com.drarirex.sdgqwxjjdt.util.ToastUtils;

/** ApiClient.request calls exactly one of onSuccess/onError on the main thread, then onFinish. */
public abstract class BaseCallback<T> {
    /** Why the call failed: the server's message, or the network error. */
    protected String message;

    public abstract void onSuccess(T t);

    public void onError() {
        ToastUtils.show(message);
    }

    public void onFinish() {
    }
}
