package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes the 1 views of activity_xy that the screen reads.
 */
public abstract class ActivityXyBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout webContainer;

    /**
     * Parameter order must match the casts in ActivityXyBindingImpl (alphabetical by id).
     */
    protected ActivityXyBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webContainer = webContainer;
    }

    @Deprecated
    @NonNull
    public static ActivityXyBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_xy with no parent and no attachment.
        return ViewDataBinding.<ActivityXyBinding>inflateInternal(inflater, R.layout.activity_xy, null, false, component);
    }

    @Deprecated
    public static ActivityXyBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_xy layout.
        return (ActivityXyBinding)bind(component, view, R.layout.activity_xy);
    }
    @NonNull
    public static ActivityXyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityXyBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
