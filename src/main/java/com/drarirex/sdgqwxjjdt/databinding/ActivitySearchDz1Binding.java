/*
 * Gives a screen typed access to four views of activity_search_dz1: an EditText, a CheckBox, a
 * ListView and a TextView. Callers reach it through inflate or bind, which forward the default
 * binding component to inflateWith or bindWith. The library then builds
 * ActivitySearchDz1BindingImpl, which looks up each id under the root and passes the views to the
 * protected constructor in alphabetical id order. Each field is final and is assigned only in that
 * constructor.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes the 4 views of activity_search_dz1 that the screen reads.
 */
public abstract class ActivitySearchDz1Binding extends ViewDataBinding {
    /**
     * Typed as TextView rather than Button, so only TextView methods are reachable here; it comes
     * from slot 2 of the Impl's bindings array.
     */
    @NonNull
    public final TextView btnSearch;
    @NonNull
    public final CheckBox cbWorld;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ListView listView;

    /**
     * Parameter order must match the casts in ActivitySearchDz1BindingImpl (alphabetical by id).
     */
    protected ActivitySearchDz1Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSearch, CheckBox cbWorld, EditText etSearch, ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.cbWorld = cbWorld;
        this.etSearch = etSearch;
        this.listView = listView;
    }

    @Deprecated
    @NonNull
    public static ActivitySearchDz1Binding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_search_dz1 with no parent and no attachment.
        return ViewDataBinding.<ActivitySearchDz1Binding>inflateInternal(inflater, R.layout.activity_search_dz1, null, false, component);
    }

    @Deprecated
    public static ActivitySearchDz1Binding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_search_dz1 layout.
        return (ActivitySearchDz1Binding)bind(component, view, R.layout.activity_search_dz1);
    }
    @NonNull
    public static ActivitySearchDz1Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes the component from DataBindingUtil.getDefaultComponent, which is null unless the
        // app has set one, so the binding then runs without a component.
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchDz1Binding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
