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
 * Exposes the 2 views of activity_level that the screen reads.
 */
public abstract class ActivityLevelBinding extends ViewDataBinding {
    @NonNull
    public final LevelView levelView;
    @NonNull
    public final TextView tvAngle;

    /**
     * Parameter order must match the casts in ActivityLevelBindingImpl (alphabetical by id).
     */
    protected ActivityLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, LevelView levelView, TextView tvAngle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelView = levelView;
        this.tvAngle = tvAngle;
    }

    @Deprecated
    @NonNull
    public static ActivityLevelBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_level with no parent and no attachment.
        return ViewDataBinding.<ActivityLevelBinding>inflateInternal(inflater, R.layout.activity_level, null, false, component);
    }

    @Deprecated
    public static ActivityLevelBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_level layout.
        return (ActivityLevelBinding)bind(component, view, R.layout.activity_level);
    }
    @NonNull
    public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLevelBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
