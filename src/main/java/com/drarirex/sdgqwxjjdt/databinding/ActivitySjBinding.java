package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes no views: the screen reaches its content through the ids of activity_sj.
 */
public abstract class ActivitySjBinding extends ViewDataBinding {

    protected ActivitySjBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    @NonNull
    public static ActivitySjBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_sj with no parent and no attachment.
        return ViewDataBinding.<ActivitySjBinding>inflateInternal(inflater, R.layout.activity_sj, null, false, component);
    }

    @Deprecated
    public static ActivitySjBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_sj layout.
        return (ActivitySjBinding)bind(component, view, R.layout.activity_sj);
    }
    @NonNull
    public static ActivitySjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySjBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
