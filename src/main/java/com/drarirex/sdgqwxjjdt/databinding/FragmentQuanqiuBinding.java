package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xykj.gqjjdt.R;

/**
 * Exposes 6 views to QuanqiuFragment.
 */
public abstract class FragmentQuanqiuBinding extends ViewDataBinding {
    @NonNull
    public final TextView llReturn;
    @NonNull
    public final TextView search;
    @NonNull
    public final RecyclerView rvCountry;
    @NonNull
    public final TextView ivCountryMenu;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter order must match the casts in FragmentQuanqiuBindingImpl: one parameter per view
     * with an id, in alphabetical order. For example, ivCountryMenu comes from slot 4.
     */
    protected FragmentQuanqiuBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ivCountryMenu, TextView llReturn, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RecyclerView rvCountry, TextView search) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llReturn = llReturn;
        this.search = search;
        this.rvCountry = rvCountry;
        this.ivCountryMenu = ivCountryMenu;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Deprecated
    @NonNull
    public static FragmentQuanqiuBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_quanqiu with no parent and no attachment, so the caller adds the root
        // to a container.
        return ViewDataBinding.<FragmentQuanqiuBinding>inflateInternal(inflater, R.layout.fragment_quanqiu, null, false, component);
    }

    @Deprecated
    public static FragmentQuanqiuBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_quanqiu layout.
        return (FragmentQuanqiuBinding)bind(component, view, R.layout.fragment_quanqiu);
    }
    @NonNull
    public static FragmentQuanqiuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentQuanqiuBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
