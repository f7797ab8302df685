/*
 * Gives screen code typed access to 13 views of the activity_line layout, so it does not need
 * findViewById. ActivityLineBindingImpl casts each mapped view and passes it to the protected
 * constructor, which stores it in a final field. The static inflate and bind methods obtain an
 * instance through ViewDataBinding, using the default binding component. Each field is set once
 * during construction, so a binding stays tied to the view tree it was created for.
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

import com.baidu.mapapi.map.MapView;
import com.xykj.gqjjdt.R;

/**
 * Exposes the 13 views of activity_line that the screen reads. Renamed from their ids: llReturn ->
 * btnBack.
 */
public abstract class ActivityLineBinding extends ViewDataBinding {
    /**
     * Holds the view whose id is llReturn, so R.id lookups for this view must use llReturn.
     */
    @NonNull
    public final LinearLayout btnBack;
    @NonNull
    public final TextView btnClear;
    @NonNull
    public final ImageView btnLocation;
    @NonNull
    public final ImageView btnMapType;
    @NonNull
    public final TextView btnUndo;
    @NonNull
    public final TextView btnZoomIn;
    @NonNull
    public final TextView btnZoomOut;
    @NonNull
    public final ImageView iv3D;
    @NonNull
    public final LinearLayout layout3D;
    /**
     * Only the reference is kept here; nothing in this class forwards activity lifecycle calls to
     * the map widget.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView tv3D;
    @NonNull
    public final TextView tvCopyright;
    @NonNull
    public final TextView tvDistance;

    /**
     * Parameter order must match the casts in ActivityLineBindingImpl (alphabetical by id).
     */
    protected ActivityLineBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClear, ImageView btnLocation, ImageView btnMapType, TextView btnUndo, TextView btnZoomIn, TextView btnZoomOut, ImageView iv3D, LinearLayout layout3D, LinearLayout llReturn, MapView mapView, TextView tv3D, TextView tvCopyright, TextView tvDistance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.btnLocation = btnLocation;
        this.btnMapType = btnMapType;
        this.btnUndo = btnUndo;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        this.iv3D = iv3D;
        this.layout3D = layout3D;
        // The llReturn parameter is ninth, between layout3D and mapView, because parameters follow
        // id order rather than field names.
        this.btnBack = llReturn;
        this.mapView = mapView;
        this.tv3D = tv3D;
        this.tvCopyright = tvCopyright;
        this.tvDistance = tvDistance;
    }

    /**
     * With a null parent and attach set to false, the XML root's layout params are not resolved
     * against any container, and the caller attaches the returned root.
     */
    @Deprecated
    @NonNull
    public static ActivityLineBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_line with no parent and no attachment.
        return ViewDataBinding.<ActivityLineBinding>inflateInternal(inflater, R.layout.activity_line, null, false, component);
    }

    @Deprecated
    public static ActivityLineBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_line layout.
        return (ActivityLineBinding)bind(component, view, R.layout.activity_line);
    }
    /**
     * DataBindingUtil's default component is null unless the app has set one.
     */
    @NonNull
    public static ActivityLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLineBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
