package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes the 3 views of activity_gywm that the screen reads.
 */
public abstract class ActivityGywmBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView tvAppVersion;
    @NonNull
    public final TextView tvQQ;

    /**
     * Parameter order must match the casts in ActivityGywmBindingImpl (alphabetical by id).
     */
    protected ActivityGywmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAppName, TextView tvAppVersion, TextView tvQQ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAppName = tvAppName;
        this.tvAppVersion = tvAppVersion;
        this.tvQQ = tvQQ;
    }

    @Deprecated
    @NonNull
    public static ActivityGywmBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_gywm with no parent and no attachment.
        return ViewDataBinding.<ActivityGywmBinding>inflateInternal(inflater, R.layout.activity_gywm, null, false, component);
    }

    @Deprecated
    public static ActivityGywmBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_gywm layout.
        return (ActivityGywmBinding)bind(component, view, R.layout.activity_gywm);
    }
    @NonNull
    public static ActivityGywmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGywmBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
