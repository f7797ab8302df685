/*
 * Runs a GET for a URL with OkHttp and reports the outcome by posting the caller's
 * BaseMessageEvent on the default EventBus. getInstance returns one instance held by
 * SingletonHolder. Each fetchAsync call builds its own client with 40-second timeouts and an empty
 * header set. The call is enqueued, so fetchAsync returns at once and the event is posted later
 * from OkHttp's callback.
 */
package com.drarirex.sdgqwxjjdt.util;

import com.drarirex.sdgqwxjjdt.event.BaseMessageEvent;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求帮助类
 */
public class HttpClientHelper {

    public static HttpClientHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 创建空的请求头
    private Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        return builder.build();
    }

    //创建一个OkHttpClient
    private OkHttpClient buildRequestClient() {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.writeTimeout(40, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * The same messageEvent is posted exactly once on every path. result and success are set only
     * when response.isSuccessful() is true; otherwise it is posted as it was passed in.
     */
    public void fetchAsync(final String url, final BaseMessageEvent messageEvent) {
        // A new client is built on every call, so the timeouts apply per request and no client is
        // reused between calls.
        final OkHttpClient okHttpClient = buildRequestClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.headers(buildHeaders());
        Request request = builder.build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // The whole body is read into a string; an HTTP error status leaves result
                        // and success untouched.
                        messageEvent.result = response.body().string();
                        messageEvent.success = true;
                    }
                    response.close();
                    postEvent();
                } catch (Exception e) {
                    postEvent();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                postEvent();
            }

            private void postEvent() {
                EventBus.getDefault().post(messageEvent);
            }

        });
    }

    private static class SingletonHolder {
        private static HttpClientHelper INSTANCE = new HttpClientHelper();
    }

    private HttpClientHelper() { }


}
