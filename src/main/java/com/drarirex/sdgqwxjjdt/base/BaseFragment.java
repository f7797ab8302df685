/*
 * Base for pages. onCreate runs initParams, and onCreateView inflates the bound layout, kept in
 * both binding and mBinding. onViewCreated then runs initView, then initData unless the page is
 * lazy, and finally registers with EventBus. The dataLoaded flag lets initData run once per view:
 * a lazy page loads on its first onResume, and a recreated view resets the flag so the data loads
 * again. Loading dialogs are shown through a main-thread Handler, whose queued posts are dropped
 * in onDestroy.
 */
package com.drarirex.sdgqwxjjdt.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base page: arguments (initParams), views (initView), then data (initData, deferred to the first
 * onResume when isLazyLoad). Pages that declare @Subscribe methods are registered with EventBus.
 */
public abstract class BaseFragment<VB extends ViewDataBinding> extends Fragment {
    protected VB binding;
    /**
     * Always the same object as binding.
     */
    protected VB mBinding;
    protected Context context;
    /**
     * Always the same object as context.
     */
    protected Context mContext;
    protected FragmentActivity mActivity;
    protected View rootView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog loadingDialog;
    private boolean dataLoaded;

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void initParams(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected boolean isLazyLoad() {
        return false;
    }

    /** Tab-root pages pad their top by the status bar inset. */
    protected boolean isTitleBarEnabled() {
        return false;
    }

    /** By default: whether the page declares @Subscribe methods (EventBus rejects pages without). */
    protected boolean useEventBus() {
        // Walks from the concrete class up to, but not including, BaseFragment, because
        // getDeclaredMethods skips inherited methods. For example, a page whose parent page
        // declares a @Subscribe method still returns true.
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        mContext = ctx;
        mActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        mBinding = binding;
        rootView = binding.getRoot();
        if (isTitleBarEnabled()) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                // Only the top padding is replaced, so each inset pass sets it to the status bar
                // height instead of adding to it.
                v.setPadding(v.getPaddingLeft(), insets.getSystemWindowInsetTop(), v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            });
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view, so after the view is destroyed and recreated, for example from
        // the back stack, initData runs again.
        dataLoaded = false;
        initView();
        if (!isLazyLoad()) {
            loadData();
        }
        // The isRegistered check stops a recreated view from registering a second time, which
        // EventBus rejects.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For non-lazy pages this does nothing, because onViewCreated already loaded. Lazy pages
        // load here on their first resume.
        loadData();
    }

    private void loadData() {
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    /** Safe from any thread. */
    public void showLoading(String title, String message, boolean cancelable) {
        mainHandler.post(() -> {
            // The post can run after the page detached; isAdded stops a dialog from being shown
            // then.
            if (!isAdded() || (loadingDialog != null && loadingDialog.isShowing())) {
                return;
            }
            loadingDialog = ProgressDialog.show(mContext, title, message, true, cancelable);
        });
    }

    /** Safe from any thread, also when nothing is showing. */
    public void hideLoading() {
        mainHandler.post(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared even when nothing was showing, so the next showLoading creates a new dialog.
            loadingDialog = null;
        });
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    @Override
    public void onDestroy() {
        // Drops any queued show or hide posts so that none runs after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
