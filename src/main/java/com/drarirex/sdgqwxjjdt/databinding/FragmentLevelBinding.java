package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarirex.sdgqwxjjdt.view.LevelView;
import com.xykj.gqjjdt.R;

/**
 * Exposes 3 views to LevelFragment.
 */
public abstract class FragmentLevelBinding extends ViewDataBinding {
    @NonNull
    public final LevelView levelView;
    @NonNull
    public final TextView tvAngleX;
    @NonNull
    public final TextView tvAngleY;

    /**
     * Parameter order must match the casts in FragmentLevelBindingImpl: one parameter per view
     * with an id, in alphabetical order. For example, levelView comes from slot 1.
     */
    protected FragmentLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, LevelView levelView, TextView tvAngleX, TextView tvAngleY) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelView = levelView;
        this.tvAngleX = tvAngleX;
        this.tvAngleY = tvAngleY;
    }

    @Deprecated
    @NonNull
    public static FragmentLevelBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_level with no parent and no attachment, so the caller adds the root to
        // a container.
        return ViewDataBinding.<FragmentLevelBinding>inflateInternal(inflater, R.layout.fragment_level, null, false, component);
    }

    @Deprecated
    public static FragmentLevelBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_level layout.
        return (FragmentLevelBinding)bind(component, view, R.layout.fragment_level);
    }
    @NonNull
    public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLevelBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
