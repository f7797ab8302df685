package com.drarirex.sdgqwxjjdt.util.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.drarirex.net.ApiResponse;
import com.drarirex.net.AppExecutors;
import com.drarirex.net.HttpUtils;
import com.drarirex.net.common.CommonApiService;

import retrofit2.Call;
import retrofit2.Response;

/** Asynchronous use of the API: the call runs off the main thread, its callback on it. */
public class ApiClient {

    public static CommonApiService getApi() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    /** Runs the call; a loading dialog shows meanwhile when showLoading and ctx is an activity. */
    public static <T> void request(Context ctx, boolean showLoading, Call<T> call, BaseCallback<T> callback) {
        ProgressDialog dialog = null;
        if (showLoading && ctx instanceof Activity && !((Activity) ctx).isFinishing()) {
            dialog = ProgressDialog.show(ctx, null, "加载中...", true, false);
        }
        final ProgressDialog loading = dialog;
        AppExecutors.runNetworkIO(() -> {
            T body = null;
            String message;
            try {
                Response<T> response = call.execute();
                body = response.body();
                message = !response.isSuccessful() ? "服务器错误(" + response.code() + ")"
                        : body == null ? "服务器无数据" : ((ApiResponse) body).getMessage();
            } catch (Exception e) {
                message = "网络连接失败，请检查网络";
            }
            final T result = body;
            final String msg = message;
            AppExecutors.runOnUi(() -> {
                if (loading != null && loading.isShowing() && !((Activity) ctx).isDestroyed()) loading.dismiss();
                if (result != null && ((ApiResponse) result).success()) {
                    callback.onSuccess(result);
                } else {
                    callback.message = msg;
                    callback.onError();
                }
                callback.onFinish();
            });
        });
    }
}
