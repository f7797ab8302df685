package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
 * Exposes 7 views to ZhiboFragment.
 */
public abstract class FragmentZhiboBinding extends ViewDataBinding {
    @NonNull
    public final TextView returnLayout;
    @NonNull
    public final TextView searchLayout;
    @NonNull
    public final LinearLayout searchBarLayout;
    @NonNull
    public final EditText keywordEdit;
    @NonNull
    public final TextView searchButton;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter order must match the casts in FragmentZhiboBindingImpl: one parameter per view
     * with an id, in alphabetical order. For example, keywordEdit comes from slot 4.
     */
    protected FragmentZhiboBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText keywordEdit, RecyclerView recyclerView, TextView returnLayout, LinearLayout searchBarLayout, TextView searchButton, TextView searchLayout, SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.returnLayout = returnLayout;
        this.searchLayout = searchLayout;
        this.searchBarLayout = searchBarLayout;
        this.keywordEdit = keywordEdit;
        this.searchButton = searchButton;
        this.smartRefreshLayout = smartRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Deprecated
    @NonNull
    public static FragmentZhiboBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_zhibo with no parent and no attachment, so the caller adds the root to
        // a container.
        return ViewDataBinding.<FragmentZhiboBinding>inflateInternal(inflater, R.layout.fragment_zhibo, null, false, component);
    }

    @Deprecated
    public static FragmentZhiboBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_zhibo layout.
        return (FragmentZhiboBinding)bind(component, view, R.layout.fragment_zhibo);
    }
    @NonNull
    public static FragmentZhiboBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentZhiboBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
