package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes no views: the screen reaches its content through the ids of activity_quanqiu.
 */
public abstract class ActivityQuanqiuBinding extends ViewDataBinding {

    protected ActivityQuanqiuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    @NonNull
    public static ActivityQuanqiuBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_quanqiu with no parent and no attachment.
        return ViewDataBinding.<ActivityQuanqiuBinding>inflateInternal(inflater, R.layout.activity_quanqiu, null, false, component);
    }

    @Deprecated
    public static ActivityQuanqiuBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_quanqiu layout.
        return (ActivityQuanqiuBinding)bind(component, view, R.layout.activity_quanqiu);
    }
    @NonNull
    public static ActivityQuanqiuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQuanqiuBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
