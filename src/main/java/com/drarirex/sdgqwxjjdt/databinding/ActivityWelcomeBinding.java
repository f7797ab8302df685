package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes no views: the screen reaches its content through the ids of activity_welcome.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {

    protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    @NonNull
    public static ActivityWelcomeBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_welcome with no parent and no attachment.
        return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
    }

    @Deprecated
    public static ActivityWelcomeBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_welcome layout.
        return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
    }
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
