/*
 * Holds typed references to the views of the activity_compass1 layout and provides four static
 * factories that create or find the binding. inflate and bind pass the default binding component
 * to inflateWith and bindWith. Those two hand the layout id to the data binding library, which
 * builds the binding whose constructor fills these fields. Each field is set once in the
 * constructor and never reassigned.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.drarirex.sdgqwxjjdt.view.CompassView1;
import com.xykj.gqjjdt.R;

/**
 * Keeps only seven views. adLinearLayout, constraintlayout, llReturn and titleLayout are accepted by the
 * constructor but not stored.
 */
public abstract class ActivityCompass1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView locationButton;
    @NonNull
    public final CompassView1 compassView;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView magneticText;
    @NonNull
    public final TextView mapNumberText;
    @NonNull
    public final TextView xMagneticText;
    @NonNull
    public final TextView yMagneticText;

    /**
     * Several fields have different names from the parameters they come from. For example, the
     * view passed as mCompassView is stored as compassView, and tvXMagnetic becomes xMagneticText,
     * so callers must use the field names.
     */
    protected ActivityCompass1Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adLinearLayout, ImageView locationButton, ConstraintLayout constraintlayout, ImageView llReturn, CompassView1 mCompassView, MapView mapView, RelativeLayout titleLayout, TextView magneticText, TextView mapNumberText, TextView tvXMagnetic, TextView tvYMagnetic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationButton = locationButton;
        this.compassView = mCompassView;
        this.mapView = mapView;
        this.magneticText = magneticText;
        this.mapNumberText = mapNumberText;
        this.xMagneticText = tvXMagnetic;
        this.yMagneticText = tvYMagnetic;
    }

    @Deprecated
    @NonNull
    public static ActivityCompass1Binding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place getRoot()
        // itself, for example with setContentView.
        return ViewDataBinding.<ActivityCompass1Binding>inflateInternal(inflater, R.layout.activity_compass1, null, false, component);
    }

    @Deprecated
    public static ActivityCompass1Binding bindWith(@NonNull View view, @Nullable Object component) {
        // This three-argument bind is the library's method, not the one-argument overload below,
        // and its result is cast to this type.
        return (ActivityCompass1Binding)bind(component, view, R.layout.activity_compass1);
    }
    @NonNull
    public static ActivityCompass1Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component held by DataBindingUtil, which is null when none has been
        // set.
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCompass1Binding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
