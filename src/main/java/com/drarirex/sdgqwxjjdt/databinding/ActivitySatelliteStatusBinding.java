/*
 * Gives a screen typed access to three views of activity_satellite_status: a RecyclerView and two
 * TextViews. Callers get an instance through inflate or bind, which pass the default binding
 * component on to inflateWith or bindWith. The data binding library then builds
 * ActivitySatelliteStatusBindingImpl, which finds each view by id and hands it to the protected
 * constructor. The fields are final and set only there, so each binding stays tied to the view
 * tree of a single inflation.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xykj.gqjjdt.R;

/**
 * Exposes the 3 views of activity_satellite_status that the screen reads.
 */
public abstract class ActivitySatelliteStatusBinding extends ViewDataBinding {
    /**
     * Filled from slot 3 of the Impl's bindings array, so the layout must declare this id as a
     * RecyclerView or the cast there fails at construction.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvSatelliteCount;
    @NonNull
    public final TextView tvUsedCount;

    /**
     * Parameter order must match the casts in ActivitySatelliteStatusBindingImpl (alphabetical by id).
     */
    protected ActivitySatelliteStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView tvSatelliteCount, TextView tvUsedCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvSatelliteCount = tvSatelliteCount;
        this.tvUsedCount = tvUsedCount;
    }

    @Deprecated
    @NonNull
    public static ActivitySatelliteStatusBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_satellite_status with no parent and no attachment.
        return ViewDataBinding.<ActivitySatelliteStatusBinding>inflateInternal(inflater, R.layout.activity_satellite_status, null, false, component);
    }

    @Deprecated
    public static ActivitySatelliteStatusBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_satellite_status layout.
        return (ActivitySatelliteStatusBinding)bind(component, view, R.layout.activity_satellite_status);
    }
    /**
     * The returned root has no parent, so the caller must attach getRoot() itself, for example as
     * the activity's content view, before the views are shown.
     */
    @NonNull
    public static ActivitySatelliteStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySatelliteStatusBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
