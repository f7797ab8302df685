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
 * Exposes 3 views to SjFragment. refresh_layout and recyclerview are accepted but not kept. The
 * fragment finds refresh_layout and recyclerview itself with findViewById.
 */
public abstract class FragmentSjBinding extends ViewDataBinding {
    @NonNull
    public final TextView llReturn;
    @NonNull
    public final TextView tvTitleCenter;
    @NonNull
    public final TextView search;

    /**
     * Parameter order must match the casts in FragmentSjBindingImpl: one parameter per view with
     * an id, in alphabetical order. For example, llReturn comes from slot 1.
     */
    protected FragmentSjBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView llReturn, RecyclerView recyclerview, SmartRefreshLayout refreshLayout, TextView search, TextView tvTitleCenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llReturn = llReturn;
        this.tvTitleCenter = tvTitleCenter;
        this.search = search;
    }

    @Deprecated
    @NonNull
    public static FragmentSjBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_sj with no parent and no attachment, so the caller adds the root to a
        // container.
        return ViewDataBinding.<FragmentSjBinding>inflateInternal(inflater, R.layout.fragment_sj, null, false, component);
    }

    @Deprecated
    public static FragmentSjBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_sj layout.
        return (FragmentSjBinding)bind(component, view, R.layout.fragment_sj);
    }
    @NonNull
    public static FragmentSjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSjBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
