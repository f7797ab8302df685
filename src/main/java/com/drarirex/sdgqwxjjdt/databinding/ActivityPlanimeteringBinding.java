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
 * Exposes the 14 views of activity_planimetering that the screen reads.
 */
public abstract class ActivityPlanimeteringBinding extends ViewDataBinding {
    /**
     * Comes from slot 6. iv3D and tv3D come from slots 7 and 8, the order they follow in the
     * Impl's id map.
     */
    @NonNull
    public final LinearLayout layout3D;
    @NonNull
    public final ImageView iv3D;
    @NonNull
    public final TextView btnZoomOut;
    @NonNull
    public final TextView btnZoomIn;
    @NonNull
    public final ImageView btnLocation;
    @NonNull
    public final LinearLayout llReturn;
    /**
     * The Impl casts slot 2 to com.baidu.mapapi.map.MapView, so the layout must declare that class
     * under R.id.mapView.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView tv3D;
    @NonNull
    public final TextView tvMu;
    @NonNull
    public final TextView btnClear;
    @NonNull
    public final ImageView btnMapType;
    @NonNull
    public final TextView btnUndo;
    @NonNull
    public final TextView tvCopyright;
    @NonNull
    public final TextView tvArea;

    /**
     * Parameter order must match the casts in ActivityPlanimeteringBindingImpl (alphabetical by id).
     */
    protected ActivityPlanimeteringBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClear, ImageView btnLocation, ImageView btnMapType, TextView btnUndo, TextView btnZoomIn, TextView btnZoomOut, ImageView iv3D, LinearLayout layout3D, LinearLayout llReturn, MapView mapView, TextView tv3D, TextView tvArea, TextView tvCopyright, TextView tvMu) {
        super(_bindingComponent, _root, _localFieldCount);
        // Example: the first view argument is bindings[13], keyed by R.id.btnClear, so btnClear is
        // set from slot 13 even though it is declared tenth above.
        this.btnClear = btnClear;
        this.btnLocation = btnLocation;
        this.btnMapType = btnMapType;
        this.btnUndo = btnUndo;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        this.iv3D = iv3D;
        this.layout3D = layout3D;
        this.llReturn = llReturn;
        this.mapView = mapView;
        this.tv3D = tv3D;
        this.tvArea = tvArea;
        this.tvCopyright = tvCopyright;
        this.tvMu = tvMu;
    }

    @Deprecated
    @NonNull
    public static ActivityPlanimeteringBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_planimetering with no parent and no attachment.
        return ViewDataBinding.<ActivityPlanimeteringBinding>inflateInternal(inflater, R.layout.activity_planimetering, null, false, component);
    }

    @Deprecated
    public static ActivityPlanimeteringBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_planimetering layout.
        return (ActivityPlanimeteringBinding)bind(component, view, R.layout.activity_planimetering);
    }
    /**
     * The root comes back with no parent, ready for the caller to attach.
     */
    @NonNull
    public static ActivityPlanimeteringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlanimeteringBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
