package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.xykj.gqjjdt.R;

/**
 * Exposes 3 views to DzPoi1Fragment.
 */
public abstract class FragmentDzPoi1Binding extends ViewDataBinding {
    @NonNull
    public final MapView map;
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final TextView tvMapBaiduNo;

    /**
     * Parameter order must match the casts in FragmentDzPoi1BindingImpl: one parameter per view
     * with an id, in alphabetical order. For example, ivBack comes from slot 2.
     */
    protected FragmentDzPoi1Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView ivBack, MapView map, TextView tvMapBaiduNo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.map = map;
        this.ivBack = ivBack;
        this.tvMapBaiduNo = tvMapBaiduNo;
    }

    @Deprecated
    @NonNull
    public static FragmentDzPoi1Binding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_dz_poi1 with no parent and no attachment, so the caller adds the root
        // to a container.
        return ViewDataBinding.<FragmentDzPoi1Binding>inflateInternal(inflater, R.layout.fragment_dz_poi1, null, false, component);
    }

    @Deprecated
    public static FragmentDzPoi1Binding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_dz_poi1 layout.
        return (FragmentDzPoi1Binding)bind(component, view, R.layout.fragment_dz_poi1);
    }
    @NonNull
    public static FragmentDzPoi1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDzPoi1Binding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
