/*
 * Holds typed references to five views of the activity_compass layout and provides the static
 * factories that create or look up the binding. inflate and bind forward to inflateWith and
 * bindWith with the default binding component, and those hand the layout id to the data binding
 * library.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarirex.sdgqwxjjdt.view.CompassView2;
import com.xykj.gqjjdt.R;

public abstract class ActivityCompassBinding extends ViewDataBinding {
    @NonNull
    public final ImageView lockButton;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final CompassView2 compassView;
    @NonNull
    public final TextView dataText;
    @NonNull
    public final TextView degreeText;

    /**
     * Takes ten views but stores only five; adLinearLayout, ivReturn, llReturn, tvTitle and
     * tvTitleCenter are dropped. The stored views get renamed fields, for example ivLock becomes
     * lockButton and tvDegreeStr becomes degreeText.
     */
    protected ActivityCompassBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adLinearLayout, ImageView ivLock, ImageView ivReturn, LinearLayout llReturn, LinearLayout llRight, CompassView2 mCompass, TextView tvData, TextView tvDegreeStr, TextView tvTitle, TextView tvTitleCenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lockButton = ivLock;
        this.rightLayout = llRight;
        this.compassView = mCompass;
        this.dataText = tvData;
        this.degreeText = tvDegreeStr;
    }

    @Deprecated
    @NonNull
    public static ActivityCompassBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attach, so the caller adds getRoot() to the window or a
        // container.
        return ViewDataBinding.<ActivityCompassBinding>inflateInternal(inflater, R.layout.activity_compass, null, false, component);
    }

    @Deprecated
    public static ActivityCompassBinding bindWith(@NonNull View view, @Nullable Object component) {
        // Calls the library's three-argument bind rather than the one-argument overload below,
        // then casts the result.
        return (ActivityCompassBinding)bind(component, view, R.layout.activity_compass);
    }
    @NonNull
    public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCompassBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
