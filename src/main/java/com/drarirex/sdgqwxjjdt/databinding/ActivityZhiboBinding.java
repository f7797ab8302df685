package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes no views: the screen reaches its content through the ids of activity_zhibo.
 */
public abstract class ActivityZhiboBinding extends ViewDataBinding {

    protected ActivityZhiboBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    @NonNull
    public static ActivityZhiboBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_zhibo with no parent and no attachment.
        return ViewDataBinding.<ActivityZhiboBinding>inflateInternal(inflater, R.layout.activity_zhibo, null, false, component);
    }

    @Deprecated
    public static ActivityZhiboBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_zhibo layout.
        return (ActivityZhiboBinding)bind(component, view, R.layout.activity_zhibo);
    }
    @NonNull
    public static ActivityZhiboBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityZhiboBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
