/*
 * Builds the Retrofit client lazily, once per process, and hands out service proxies from it. The
 * custom adapter factory claims only methods whose declared return type is ApiResponse or a
 * subclass and runs them as soon as they are invoked. Call-returning methods get Retrofit's
 * default adapter and reach execute only when a caller passes their Call to it.
 */
package com.drarirex.net;

import com.drarirex.net.util.PublicUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the manifest's API_BASE_URL. Service methods declared to return an ApiResponse type run synchronously
 * (call them off the main thread); a network or HTTP failure comes back as an unsuccessful response, never null.
 */
public class HttpUtils {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile HttpUtils instance;
    private final Retrofit retrofit;

    private HttpUtils() {
        // A blocking service call can hold its worker thread for 10 seconds while connecting and
        // up to 30 seconds on each read.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(PublicUtil.metadata(PublicUtil.getApp(), "API_BASE_URL"))
                .client(client)
                .addCallAdapterFactory(new SyncCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) instance = new HttpUtils();
            }
        }
        return instance;
    }

    public <S> S getService(Class<S> service) {
        return retrofit.create(service);
    }

    /** Runs the call on this thread: the body on HTTP success, otherwise a failed response of the given type. */
    @SuppressWarnings("unchecked")
    public static <T> T execute(Call<T> call, Class<?> type) {
        String message;
        try {
            Response<T> response = call.execute();
            // A 2xx reply with no body is not returned; it falls through to the failure path
            // below.
            if (response.isSuccessful() && response.body() != null) return response.body();
            message = response.isSuccessful() ? "服务器无数据" : "服务器错误(" + response.code() + ")";
        } catch (Exception e) {
            message = "网络连接失败，请检查网络";
        }
        try {
            // type needs a reachable no-argument constructor and must extend ApiResponse,
            // otherwise creation or the cast fails and the IllegalStateException below is thrown.
            ApiResponse failed = (ApiResponse) type.getDeclaredConstructor().newInstance();
            failed.setCode(-1);
            failed.setMessage(message);
            return (T) failed;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static class SyncCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            Class<?> raw = getRawType(returnType);
            // Returning null tells Retrofit that this factory skips the type, so methods returning
            // Call fall back to the default adapter.
            if (!ApiResponse.class.isAssignableFrom(raw)) return null;
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // The full generic type, e.g. DataResponse<List<ProductVO>>, is what the Gson
                    // converter parses the body into.
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // raw is the erased class, e.g. DataResponse, used only to build a failure
                    // object.
                    return execute(call, raw);
                }
            };
        }
    }
}
