/*
 * Gives screen code typed, final handles to a RecyclerView and the SmartRefreshLayout of
 * activity_quanqiu_list. inflate and bind pass the default component to inflateWith and bindWith.
 * ActivityQuanqiuListBindingImpl fills the constructor from its bindings slots.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xykj.gqjjdt.R;

/**
 * Exposes the 2 views of activity_quanqiu_list that the screen reads.
 */
public abstract class ActivityQuanqiuListBinding extends ViewDataBinding {
    /**
     * Taken from slot 2, while refreshLayout comes from slot 1, so the constructor arguments run
     * in reverse slot order.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Parameter order must match the casts in ActivityQuanqiuListBindingImpl (alphabetical by id).
     */
    protected ActivityQuanqiuListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Deprecated
    @NonNull
    public static ActivityQuanqiuListBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_quanqiu_list with no parent and no attachment.
        return ViewDataBinding.<ActivityQuanqiuListBinding>inflateInternal(inflater, R.layout.activity_quanqiu_list, null, false, component);
    }

    @Deprecated
    public static ActivityQuanqiuListBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_quanqiu_list layout.
        return (ActivityQuanqiuListBinding)bind(component, view, R.layout.activity_quanqiu_list);
    }
    /**
     * Returns a binding whose root has no parent, so the caller attaches it.
     */
    @NonNull
    public static ActivityQuanqiuListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed must be the root of an inflated activity_quanqiu_list layout. bindWith casts
     * the result to this type.
     */
    public static ActivityQuanqiuListBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
