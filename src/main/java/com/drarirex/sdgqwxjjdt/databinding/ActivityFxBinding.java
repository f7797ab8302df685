package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes the 2 views of activity_fx that the screen reads.
 */
public abstract class ActivityFxBinding extends ViewDataBinding {
    @NonNull
    public final Button btShare;
    @NonNull
    public final ImageView imageView;

    /**
     * Parameter order must match the casts in ActivityFxBindingImpl (alphabetical by id).
     */
    protected ActivityFxBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btShare, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btShare = btShare;
        this.imageView = imageView;
    }

    @Deprecated
    @NonNull
    public static ActivityFxBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_fx with no parent and no attachment.
        return ViewDataBinding.<ActivityFxBinding>inflateInternal(inflater, R.layout.activity_fx, null, false, component);
    }

    @Deprecated
    public static ActivityFxBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_fx layout.
        return (ActivityFxBinding)bind(component, view, R.layout.activity_fx);
    }
    @NonNull
    public static ActivityFxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFxBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
