package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xykj.gqjjdt.R;

/**
 * Exposes 10 views to HometownFragment. refresh_layout and recyclerview are accepted but not kept.
 * The fragment finds refresh_layout and recyclerview itself with findViewById.
 */
public abstract class FragmentHometownBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final TextView ivSearch;
    @NonNull
    public final LinearLayout searchBar;
    @NonNull
    public final TextView ivSearchBack;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final TextView ivClear;
    @NonNull
    public final TextView btnSearch;
    @NonNull
    public final TextView searchPanel;
    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Parameter order must match the casts in FragmentHometownBindingImpl: one parameter per view
     * with an id, in alphabetical order. For example, btnSearch comes from slot 8.
     */
    protected FragmentHometownBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSearch, FrameLayout contentLayout, EditText etSearch, TextView ivBack, TextView ivClear, TextView ivSearch, TextView ivSearchBack, RecyclerView recyclerview, SmartRefreshLayout refreshLayout, LinearLayout searchBar, TextView searchPanel, LinearLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.searchBar = searchBar;
        this.ivSearchBack = ivSearchBack;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.btnSearch = btnSearch;
        this.searchPanel = searchPanel;
        this.contentLayout = contentLayout;
    }

    @Deprecated
    @NonNull
    public static FragmentHometownBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_hometown with no parent and no attachment, so the caller adds the root
        // to a container.
        return ViewDataBinding.<FragmentHometownBinding>inflateInternal(inflater, R.layout.fragment_hometown, null, false, component);
    }

    @Deprecated
    public static FragmentHometownBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_hometown layout.
        return (FragmentHometownBinding)bind(component, view, R.layout.fragment_hometown);
    }
    @NonNull
    public static FragmentHometownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHometownBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
