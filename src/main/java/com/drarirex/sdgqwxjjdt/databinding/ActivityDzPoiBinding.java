/*
 * Holds the coordinator layout of the activity_dz_poi layout. It also provides static factories
 * that inflate the layout or find the binding of an existing view, passing the default binding
 * component when none is given.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

public abstract class ActivityDzPoiBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * adLayout is taken but not kept, so only coordinatorLayout is reachable through this binding.
     */
    protected ActivityDzPoiBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adLayout, CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
    }

    @Deprecated
    @NonNull
    public static ActivityDzPoiBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places getRoot() itself.
        return ViewDataBinding.<ActivityDzPoiBinding>inflateInternal(inflater, R.layout.activity_dz_poi, null, false, component);
    }

    @Deprecated
    public static ActivityDzPoiBinding bindWith(@NonNull View view, @Nullable Object component) {
        // Uses the library's three-argument bind rather than the one-argument overload below, then
        // casts the result.
        return (ActivityDzPoiBinding)bind(component, view, R.layout.activity_dz_poi);
    }
    @NonNull
    public static ActivityDzPoiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDzPoiBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
