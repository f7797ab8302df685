package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarirex.sdgqwxjjdt.view.SpeedView;
import com.xykj.gqjjdt.R;

/**
 * Exposes 9 views to SpeedFragment.
 */
public abstract class FragmentSpeedBinding extends ViewDataBinding {
    @NonNull
    public final SpeedView speedView;
    @NonNull
    public final TextView tvSpeedKmh;
    @NonNull
    public final TextView tvCurrentSpeed;
    @NonNull
    public final TextView tvMaxSpeed;
    @NonNull
    public final TextView tvLongitude;
    @NonNull
    public final TextView tvLatitude;
    @NonNull
    public final TextView tvAltitude;
    @NonNull
    public final TextView tvAccuracy;
    @NonNull
    public final TextView btnLocate;

    /**
     * Parameter order must match the casts in FragmentSpeedBindingImpl: one parameter per view
     * with an id, in alphabetical order. For example, btnLocate comes from slot 9.
     */
    protected FragmentSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnLocate, SpeedView speedView, TextView tvAccuracy, TextView tvAltitude, TextView tvCurrentSpeed, TextView tvLatitude, TextView tvLongitude, TextView tvMaxSpeed, TextView tvSpeedKmh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.speedView = speedView;
        this.tvSpeedKmh = tvSpeedKmh;
        this.tvCurrentSpeed = tvCurrentSpeed;
        this.tvMaxSpeed = tvMaxSpeed;
        this.tvLongitude = tvLongitude;
        this.tvLatitude = tvLatitude;
        this.tvAltitude = tvAltitude;
        this.tvAccuracy = tvAccuracy;
        this.btnLocate = btnLocate;
    }

    @Deprecated
    @NonNull
    public static FragmentSpeedBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_speed with no parent and no attachment, so the caller adds the root to
        // a container.
        return ViewDataBinding.<FragmentSpeedBinding>inflateInternal(inflater, R.layout.fragment_speed, null, false, component);
    }

    @Deprecated
    public static FragmentSpeedBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_speed layout.
        return (FragmentSpeedBinding)bind(component, view, R.layout.fragment_speed);
    }
    @NonNull
    public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSpeedBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
