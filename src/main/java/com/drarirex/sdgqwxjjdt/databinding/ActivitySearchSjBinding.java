/*
 * Gives a screen typed access to three views of activity_search_sj: an EditText, a TextView and a
 * RecyclerView. Callers go through inflate or bind, which pass the default binding component to
 * inflateWith or bindWith. The library builds the matching Impl, which resolves each id under the
 * root and calls the protected constructor with the views in alphabetical id order. The fields are
 * final and assigned only in that constructor, so each binding belongs to a single view tree.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xykj.gqjjdt.R;

/**
 * Exposes the 3 views of activity_search_sj that the screen reads.
 */
public abstract class ActivitySearchSjBinding extends ViewDataBinding {
    /**
     * Declared as TextView, not Button, so callers see only TextView methods through this field.
     */
    @NonNull
    public final TextView btnSearch;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter order must match the casts in ActivitySearchSjBindingImpl (alphabetical by id).
     */
    protected ActivitySearchSjBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSearch, EditText etSearch, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
    }

    @Deprecated
    @NonNull
    public static ActivitySearchSjBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_search_sj with no parent and no attachment.
        return ViewDataBinding.<ActivitySearchSjBinding>inflateInternal(inflater, R.layout.activity_search_sj, null, false, component);
    }

    @Deprecated
    public static ActivitySearchSjBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_search_sj layout.
        return (ActivitySearchSjBinding)bind(component, view, R.layout.activity_search_sj);
    }
    /**
     * The returned root is unattached, so the caller must add getRoot() to a window or parent
     * before it appears.
     */
    @NonNull
    public static ActivitySearchSjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_search_sj layout; this attaches a binding
     * to it rather than inflating new views.
     */
    public static ActivitySearchSjBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
