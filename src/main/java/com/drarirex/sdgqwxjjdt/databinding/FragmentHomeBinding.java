/*
 * Holds final, typed references to the views of the fragment_home layout and offers static ways to
 * get a binding for it. inflate and inflateWith build a new view tree, while bind and bindWith
 * attach to a root that is already inflated. The two-argument forms take the binding component
 * explicitly, and the one-argument forms pass DataBindingUtil's default. FragmentHomeBindingImpl
 * extends this class, finds each view by id and hands the views to the protected constructor,
 * which stores each one once.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes 24 views to HomeFragment.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * Slot 1, the first view after the root, and the only field typed FrameLayout.
     */
    @NonNull
    public final FrameLayout webContainer;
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
    public final TextView tvLevel;
    @NonNull
    public final ImageView ivScale;
    @NonNull
    public final TextView tvScale;
    /**
     * Declared as TextView, so the view with this id in fragment_home must be a TextView or a
     * subclass, or the cast in FragmentHomeBindingImpl fails during construction.
     */
    @NonNull
    public final TextView cvMapType;
    @NonNull
    public final LinearLayout panoramaGroup;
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
    public final TextView panoramaClosedView;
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
     * Parameter order must match the casts in FragmentHomeBindingImpl: one parameter per view with
     * an id, in alphabetical order. For example, bottomButton1 comes from slot 21.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bottomButton1, TextView bottomButton2, TextView bottomButton3, TextView bottomButton4, TextView btnLocation, TextView cvMapType, TextView ivLookPanorama, ImageView ivPanorama, ImageView ivScale, TextView ivZoomIn, TextView ivZoomOut, LinearLayout llLatlongitude, LinearLayout panorama, TextView panoramaClosedView, LinearLayout panoramaGroup, LinearLayout searchLayout, TextView tvCopyright, TextView tvLatitude, TextView tvLevel, TextView tvLongitude, TextView tvPanorama, TextView tvScale, TextView tvSearch, FrameLayout webContainer) {
        // FragmentHomeBindingImpl passes 0 here because the layout declares no observable
        // variables.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are assigned in layout order, while parameters arrive in alphabetical order. Many
        // parameters share the type TextView, so swapping two of them, such as bottomButton1 and
        // bottomButton2, still compiles but stores the wrong view.
        this.webContainer = webContainer;
        this.searchLayout = searchLayout;
        this.tvSearch = tvSearch;
        this.llLatlongitude = llLatlongitude;
        this.tvLongitude = tvLongitude;
        this.tvLatitude = tvLatitude;
        this.tvLevel = tvLevel;
        this.ivScale = ivScale;
        this.tvScale = tvScale;
        this.cvMapType = cvMapType;
        this.panoramaGroup = panoramaGroup;
        this.panorama = panorama;
        this.ivPanorama = ivPanorama;
        this.tvPanorama = tvPanorama;
        this.ivLookPanorama = ivLookPanorama;
        this.ivZoomIn = ivZoomIn;
        this.ivZoomOut = ivZoomOut;
        this.btnLocation = btnLocation;
        this.panoramaClosedView = panoramaClosedView;
        this.tvCopyright = tvCopyright;
        this.bottomButton1 = bottomButton1;
        this.bottomButton2 = bottomButton2;
        this.bottomButton3 = bottomButton3;
        this.bottomButton4 = bottomButton4;
    }

    /**
     * Used by inflate, which supplies the default component; call it directly only when a specific
     * binding component is needed.
     */
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_home with no parent and no attachment, so the caller adds the root to
        // a container.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    /**
     * Unlike inflateWith, this wraps an existing view tree, so no new views are created.
     */
    @Deprecated
    public static FragmentHomeBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_home layout.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
    /**
     * Passes the process-wide default component held by DataBindingUtil, which may be null if none
     * was set.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
