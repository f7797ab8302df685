/*
 * Holds typed references to the map, buttons and text views of the activity_coordinate_picking
 * layout, and provides static factories. inflate and bind use the default binding component and
 * forward to inflateWith and bindWith, which give the layout id to the data binding library.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.xykj.gqjjdt.R;

public abstract class ActivityCoordinatePickingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mapFarButton;
    @NonNull
    public final ImageView mapNearButton;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView copyText;
    @NonNull
    public final TextView latitudeText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView longitudeText;
    @NonNull
    public final TextView mapNumberText;

    /**
     * Of the eleven views, adLinearLayout, contentLayout and llReturn are not kept. The rest are
     * renamed, for example ivMapFar to mapFarButton, mMapView to mapView and tvMapNo to
     * mapNumberText.
     */
    protected ActivityCoordinatePickingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adLinearLayout, RelativeLayout contentLayout, ImageView ivMapFar, ImageView ivMapNear, LinearLayout llReturn, MapView mMapView, TextView tvCopy, TextView tvLatitude, TextView tvLocation, TextView tvLongitude, TextView tvMapNo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapFarButton = ivMapFar;
        this.mapNearButton = ivMapNear;
        this.mapView = mMapView;
        this.copyText = tvCopy;
        this.latitudeText = tvLatitude;
        this.locationText = tvLocation;
        this.longitudeText = tvLongitude;
        this.mapNumberText = tvMapNo;
    }

    @Deprecated
    @NonNull
    public static ActivityCoordinatePickingBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must place getRoot() itself.
        return ViewDataBinding.<ActivityCoordinatePickingBinding>inflateInternal(inflater, R.layout.activity_coordinate_picking, null, false, component);
    }

    @Deprecated
    public static ActivityCoordinatePickingBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The three-argument bind is the library's, not the one-argument overload below, and the
        // result is cast.
        return (ActivityCoordinatePickingBinding)bind(component, view, R.layout.activity_coordinate_picking);
    }
    @NonNull
    public static ActivityCoordinatePickingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflateWith with DataBindingUtil's default component.
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCoordinatePickingBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
