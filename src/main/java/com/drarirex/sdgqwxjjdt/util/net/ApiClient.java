package com.drarirex.sdgqwxjjdt.util.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.drarirex.net.ApiResponse;
import com.drarirex.net.AppExecutors;
import com.drarirex.net.HttpUtils;
import com.drarirex.net.common.CommonApiService;

import retrofit2.Call;

/** Asynchronous use of the API: the call runs off the main thread, its callback on it. */
public class ApiClient {

    public static CommonApiService getApi() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    /** Runs the call; a loading dialog shows meanwhile when showLoading and ctx is an activity. */
    public static <T> void request(Context ctx, boolean showLoading, Call<T> call, BaseCallback<T> callback) {
        ProgressDialog loading = showLoading && ctx instanceof Activity && !((Activity) ctx).isFinishing()
                ? ProgressDialog.show(ctx, null, "加载中...", true, false) : null;
        AppExecutors.runNetworkIO(() -> {
            T result = HttpUtils.execute(call, ApiResponse.class);
            AppExecutors.runOnUi(() -> {
                if (loading != null && loading.isShowing() && !((Activity) ctx).isDestroyed()) loading.dismiss();
                if (((ApiResponse) result).success()) {
                    callback.onSuccess(result);
                } else {
                    callback.message = ((ApiResponse) result).getMessage();
                    callback.onError();
                }
                callback.onFinish();
            });
        });
    }
}
