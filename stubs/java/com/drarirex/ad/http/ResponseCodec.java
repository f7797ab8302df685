// Stands in for the maker's ad library HTTP helper: a blocking GET that returns the response body.
package com.drarirex.ad.http;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseCodec {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static String decode(String url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }
}
