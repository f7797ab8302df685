/*
 * Declares typed handles for the views of the fragment_dz_poi layout. A subclass fills them by
 * passing the views it has mapped out of the inflated tree to the protected constructor. Callers
 * get an instance either through inflate, which goes through inflateWith to the library's
 * inflateInternal, or through bind, which goes through bindWith for a root view that already
 * exists. Both public entry points supply the library's default component. Every field is final
 * and set once in the constructor, so each keeps the same view for the life of the binding.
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
 * Exposes 17 views to DzPoiFragment. ivStreetView is accepted but not kept; the fragment finds
 * ivStreetView inside panoramaInclude itself.
 */
public abstract class FragmentDzPoiBinding extends ViewDataBinding {
    /**
     * Typed as the library's MapView, so callers reach the map API without a cast.
     */
    @NonNull
    public final MapView map;
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final TextView ivMapType;
    @NonNull
    public final LinearLayout cv3D;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView tv3D;
    @NonNull
    public final LinearLayout panorama;
    @NonNull
    public final ImageView ivPanorama;
    @NonNull
    public final TextView tvPanorama;
    @NonNull
    public final TextView ivZoomIn;
    @NonNull
    public final TextView ivZoomOut;
    @NonNull
    public final TextView btnLocation;
    /**
     * Typed as LinearLayout, so the included layout's root must be a LinearLayout for the subclass
     * cast to succeed.
     */
    @NonNull
    public final LinearLayout panoramaInclude;
    @NonNull
    public final TextView tvMapBaiduNo;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvStreetAddress;
    @NonNull
    public final TextView navi;

    /**
     * Parameter order must match the casts in FragmentDzPoiBindingImpl: one parameter per view
     * with an id, in alphabetical order. For example, btnLocation comes from slot 12.
     */
    protected FragmentDzPoiBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnLocation, LinearLayout cv3D, ImageView imageView, TextView ivBack, TextView ivMapType, ImageView ivPanorama, ImageView ivStreetView, TextView ivZoomIn, TextView ivZoomOut, MapView map, TextView navi, LinearLayout panorama, LinearLayout panoramaInclude, TextView title, TextView tv3D, TextView tvMapBaiduNo, TextView tvPanorama, TextView tvStreetAddress) {
        // The local field count goes to the base class untouched; the views are stored only after
        // that call returns.
        super(_bindingComponent, _root, _localFieldCount);
        // These assignments follow field declaration order, not parameter order; each field takes
        // the parameter with its own name.
        this.map = map;
        this.ivBack = ivBack;
        this.ivMapType = ivMapType;
        this.cv3D = cv3D;
        this.imageView = imageView;
        this.tv3D = tv3D;
        this.panorama = panorama;
        this.ivPanorama = ivPanorama;
        this.tvPanorama = tvPanorama;
        this.ivZoomIn = ivZoomIn;
        this.ivZoomOut = ivZoomOut;
        this.btnLocation = btnLocation;
        this.panoramaInclude = panoramaInclude;
        this.tvMapBaiduNo = tvMapBaiduNo;
        this.title = title;
        this.tvStreetAddress = tvStreetAddress;
        this.navi = navi;
    }

    /**
     * inflate reaches this with the default component, which is passed on to inflateInternal
     * unchanged.
     */
    @Deprecated
    @NonNull
    public static FragmentDzPoiBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_dz_poi with no parent and no attachment, so the caller adds the root
        // to a container.
        return ViewDataBinding.<FragmentDzPoiBinding>inflateInternal(inflater, R.layout.fragment_dz_poi, null, false, component);
    }

    /**
     * The cast assumes that bind returns an instance of this type for this layout id.
     */
    @Deprecated
    public static FragmentDzPoiBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_dz_poi layout.
        return (FragmentDzPoiBinding)bind(component, view, R.layout.fragment_dz_poi);
    }
    @NonNull
    public static FragmentDzPoiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDzPoiBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
