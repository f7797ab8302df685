/*
 * Gives screen code typed, final handles to the three views of activity_radar: a custom
 * CompassRadarView, a TextView and a LinearLayout. The static entry points forward to inflateWith
 * and bindWith with the default component. ActivityRadarBindingImpl passes its slots 2, 1 and 3
 * into the constructor in that order.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarirex.sdgqwxjjdt.view.CompassRadarView;
import com.xykj.gqjjdt.R;

/**
 * Exposes the 3 views of activity_radar that the screen reads.
 */
public abstract class ActivityRadarBinding extends ViewDataBinding {
    /**
     * The Impl casts slot 2 to com.drarirex.sdgqwxjjdt.view.CompassRadarView, so the layout must
     * use that class under R.id.compassRadarView.
     */
    @NonNull
    public final CompassRadarView compassRadarView;
    @NonNull
    public final TextView dataText;
    @NonNull
    public final LinearLayout satelliteTypeLayout;

    /**
     * Parameter order must match the casts in ActivityRadarBindingImpl (alphabetical by id).
     */
    protected ActivityRadarBinding(Object _bindingComponent, View _root, int _localFieldCount, CompassRadarView compassRadarView, TextView dataText, LinearLayout satelliteTypeLayout) {
        // super runs first, so the base class holds the root before the view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.compassRadarView = compassRadarView;
        this.dataText = dataText;
        this.satelliteTypeLayout = satelliteTypeLayout;
    }

    @Deprecated
    @NonNull
    public static ActivityRadarBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_radar with no parent and no attachment.
        return ViewDataBinding.<ActivityRadarBinding>inflateInternal(inflater, R.layout.activity_radar, null, false, component);
    }

    @Deprecated
    public static ActivityRadarBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_radar layout.
        return (ActivityRadarBinding)bind(component, view, R.layout.activity_radar);
    }
    /**
     * The root comes back detached, with no parent, for the caller to attach.
     */
    @NonNull
    public static ActivityRadarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRadarBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
