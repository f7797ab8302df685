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
 * Exposes the 14 views of activity_planimetering that the screen reads. Renamed from their ids:
 * llReturn -> f, mapView -> g, tvArea -> n, tvMu -> i, btnMapType -> k, layout3D -> a, iv3D -> b,
 * tv3D -> h, btnZoomIn -> d, btnZoomOut -> c, btnLocation -> e, btnUndo -> l, btnClear -> j,
 * tvCopyright -> m.
 */
public abstract class ActivityPlanimeteringBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout a;
    @NonNull
    public final ImageView b;
    @NonNull
    public final TextView c;
    @NonNull
    public final TextView d;
    @NonNull
    public final ImageView e;
    @NonNull
    public final LinearLayout f;
    @NonNull
    public final MapView g;
    @NonNull
    public final TextView h;
    @NonNull
    public final TextView i;
    @NonNull
    public final TextView j;
    @NonNull
    public final ImageView k;
    @NonNull
    public final TextView l;
    @NonNull
    public final TextView m;
    @NonNull
    public final TextView n;

    /**
     * Parameter order must match the casts in ActivityPlanimeteringBindingImpl (alphabetical by id).
     */
    protected ActivityPlanimeteringBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClear, ImageView btnLocation, ImageView btnMapType, TextView btnUndo, TextView btnZoomIn, TextView btnZoomOut, ImageView iv3D, LinearLayout layout3D, LinearLayout llReturn, MapView mapView, TextView tv3D, TextView tvArea, TextView tvCopyright, TextView tvMu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.j = btnClear;
        this.e = btnLocation;
        this.k = btnMapType;
        this.l = btnUndo;
        this.d = btnZoomIn;
        this.c = btnZoomOut;
        this.b = iv3D;
        this.a = layout3D;
        this.f = llReturn;
        this.g = mapView;
        this.h = tv3D;
        this.n = tvArea;
        this.m = tvCopyright;
        this.i = tvMu;
    }

    @Deprecated
    @NonNull
    public static ActivityPlanimeteringBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_planimetering with no parent and no attachment.
        return (ActivityPlanimeteringBinding) ViewDataBinding.<ActivityPlanimeteringBinding>inflateInternal(inflater, R.layout.activity_planimetering, null, false, component);
    }

    @Deprecated
    public static ActivityPlanimeteringBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_planimetering layout.
        return (ActivityPlanimeteringBinding)bind(component, view, R.layout.activity_planimetering);
    }
    @NonNull
    public static ActivityPlanimeteringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlanimeteringBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
