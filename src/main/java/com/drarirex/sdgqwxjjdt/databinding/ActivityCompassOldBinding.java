/*
 * Holds the compass view and direction text of the activity_compass_old layout. It also provides
 * static factories that inflate the layout or find the binding of an existing view, using the
 * default binding component unless one is given.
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

import com.drarirex.sdgqwxjjdt.view.CompassView;
import com.xykj.gqjjdt.R;

public abstract class ActivityCompassOldBinding extends ViewDataBinding {
    @NonNull
    public final CompassView compassView;
    @NonNull
    public final TextView directionText;

    /**
     * rootLayout is accepted but not kept. mCompassView is stored as compassView and tvDirection
     * as directionText.
     */
    protected ActivityCompassOldBinding(Object _bindingComponent, View _root, int _localFieldCount, CompassView mCompassView, LinearLayout rootLayout, TextView tvDirection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compassView = mCompassView;
        this.directionText = tvDirection;
    }

    @Deprecated
    @NonNull
    public static ActivityCompassOldBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached with no parent, so the caller places getRoot() itself.
        return ViewDataBinding.<ActivityCompassOldBinding>inflateInternal(inflater, R.layout.activity_compass_old, null, false, component);
    }

    @Deprecated
    public static ActivityCompassOldBinding bindWith(@NonNull View view, @Nullable Object component) {
        // Uses the library's three-argument bind rather than the one-argument overload below.
        return (ActivityCompassOldBinding)bind(component, view, R.layout.activity_compass_old);
    }
    @NonNull
    public static ActivityCompassOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCompassOldBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
