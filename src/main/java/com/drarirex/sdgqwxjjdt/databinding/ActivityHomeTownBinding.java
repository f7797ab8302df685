package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes no views: the screen reaches its content through the ids of activity_home_town.
 */
public abstract class ActivityHomeTownBinding extends ViewDataBinding {

    protected ActivityHomeTownBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    @NonNull
    public static ActivityHomeTownBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_home_town with no parent and no attachment.
        return ViewDataBinding.<ActivityHomeTownBinding>inflateInternal(inflater, R.layout.activity_home_town, null, false, component);
    }

    @Deprecated
    public static ActivityHomeTownBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_home_town layout.
        return (ActivityHomeTownBinding)bind(component, view, R.layout.activity_home_town);
    }
    @NonNull
    public static ActivityHomeTownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHomeTownBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
