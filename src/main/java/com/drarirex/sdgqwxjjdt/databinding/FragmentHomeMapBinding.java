/*
 * Gives typed, final access to the views of the fragment_home_map layout, including a Baidu
 * MapView. Bindings are obtained either by inflating a fresh tree with inflate or inflateWith, or
 * by wrapping an inflated root with bind or bindWith. The one-argument forms forward to the
 * two-argument forms with DataBindingUtil's default component. FragmentHomeMapBindingImpl supplies
 * the views, taken from its id-to-slot table, through the protected constructor, which stores each
 * of the 22 references.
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
 * Exposes 22 views to HomeMapFragment.
 */
public abstract class FragmentHomeMapBinding extends ViewDataBinding {
    /**
     * The only field typed with a Baidu map class. It comes from slot 1, and the cast in
     * FragmentHomeMapBindingImpl requires the view with this id to be a MapView.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final LinearLayout llLatlongitude;
    @NonNull
    public final TextView tvLongitude;
    @NonNull
    public final TextView tvLatitude;
    @NonNull
    public final TextView tvZoomLevel;
    @NonNull
    public final TextView tvScale;
    /**
     * Typed TextView, so a layout change to another widget type breaks the Impl cast when the
     * binding is constructed.
     */
    @NonNull
    public final TextView cvMapType;
    @NonNull
    public final LinearLayout viewPanorama;
    @NonNull
    public final LinearLayout panorama;
    @NonNull
    public final ImageView ivPanorama;
    @NonNull
    public final TextView tvPanorama;
    @NonNull
    public final TextView ivLookPanorama;
    @NonNull
    public final TextView ivZoomIn;
    @NonNull
    public final TextView ivZoomOut;
    @NonNull
    public final TextView btnLocation;
    @NonNull
    public final TextView tvCopyright;
    @NonNull
    public final TextView bottomButton1;
    @NonNull
    public final TextView bottomButton2;
    @NonNull
    public final TextView bottomButton3;
    @NonNull
    public final TextView bottomButton4;

    /**
     * Parameter order must match the casts in FragmentHomeMapBindingImpl: one parameter per view
     * with an id, in alphabetical order. For example, bottomButton1 comes from slot 19.
     */
    protected FragmentHomeMapBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bottomButton1, TextView bottomButton2, TextView bottomButton3, TextView bottomButton4, TextView btnLocation, TextView cvMapType, TextView ivLookPanorama, ImageView ivPanorama, TextView ivZoomIn, TextView ivZoomOut, LinearLayout llLatlongitude, MapView mapView, LinearLayout panorama, LinearLayout searchLayout, TextView tvCopyright, TextView tvLatitude, TextView tvLongitude, TextView tvPanorama, TextView tvScale, TextView tvSearch, TextView tvZoomLevel, LinearLayout viewPanorama) {
        // The local field count is 0 because nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignment follows layout order, not the alphabetical parameter order. Because most
        // parameters are TextView, a reordered parameter list can compile yet bind the wrong view,
        // for example tvLatitude and tvLongitude exchanged.
        this.mapView = mapView;
        this.searchLayout = searchLayout;
        this.tvSearch = tvSearch;
        this.llLatlongitude = llLatlongitude;
        this.tvLongitude = tvLongitude;
        this.tvLatitude = tvLatitude;
        this.tvZoomLevel = tvZoomLevel;
        this.tvScale = tvScale;
        this.cvMapType = cvMapType;
        this.viewPanorama = viewPanorama;
        this.panorama = panorama;
        this.ivPanorama = ivPanorama;
        this.tvPanorama = tvPanorama;
        this.ivLookPanorama = ivLookPanorama;
        this.ivZoomIn = ivZoomIn;
        this.ivZoomOut = ivZoomOut;
        this.btnLocation = btnLocation;
        this.tvCopyright = tvCopyright;
        this.bottomButton1 = bottomButton1;
        this.bottomButton2 = bottomButton2;
        this.bottomButton3 = bottomButton3;
        this.bottomButton4 = bottomButton4;
    }

    /**
     * Accepts an explicit component, which is typed Object and forwarded unchanged to
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FragmentHomeMapBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_home_map with no parent and no attachment, so the caller adds the root
        // to a container.
        return ViewDataBinding.<FragmentHomeMapBinding>inflateInternal(inflater, R.layout.fragment_home_map, null, false, component);
    }

    /**
     * Wraps views that already exist instead of inflating new ones.
     */
    @Deprecated
    public static FragmentHomeMapBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_home_map layout.
        return (FragmentHomeMapBinding)bind(component, view, R.layout.fragment_home_map);
    }
    /**
     * Delegates with the default component that DataBindingUtil holds for the process.
     */
    @NonNull
    public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeMapBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
