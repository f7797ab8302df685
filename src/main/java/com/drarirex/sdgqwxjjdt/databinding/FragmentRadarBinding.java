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
 * Exposes 7 views to RadarFragment.
 */
public abstract class FragmentRadarBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDirection;
    @NonNull
    public final CompassRadarView compassRadarView;
    @NonNull
    public final LinearLayout satelliteType;
    @NonNull
    public final TextView notLocationTip;
    @NonNull
    public final TextView tool1;
    @NonNull
    public final TextView tool2;
    @NonNull
    public final TextView tool3;

    /**
     * Parameter order must match the casts in FragmentRadarBindingImpl: one parameter per view
     * with an id, in alphabetical order. For example, compassRadarView comes from slot 2.
     */
    protected FragmentRadarBinding(Object _bindingComponent, View _root, int _localFieldCount, CompassRadarView compassRadarView, TextView notLocationTip, LinearLayout satelliteType, TextView tool1, TextView tool2, TextView tool3, TextView tvDirection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDirection = tvDirection;
        this.compassRadarView = compassRadarView;
        this.satelliteType = satelliteType;
        this.notLocationTip = notLocationTip;
        this.tool1 = tool1;
        this.tool2 = tool2;
        this.tool3 = tool3;
    }

    @Deprecated
    @NonNull
    public static FragmentRadarBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_radar with no parent and no attachment, so the caller adds the root to
        // a container.
        return ViewDataBinding.<FragmentRadarBinding>inflateInternal(inflater, R.layout.fragment_radar, null, false, component);
    }

    @Deprecated
    public static FragmentRadarBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_radar layout.
        return (FragmentRadarBinding)bind(component, view, R.layout.fragment_radar);
    }
    @NonNull
    public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRadarBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
