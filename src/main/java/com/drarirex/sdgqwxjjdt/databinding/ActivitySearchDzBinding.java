/*
 * Gives a screen typed access to four views of activity_search_dz: an EditText, a CheckBox, a
 * ListView and a TextView. Its Impl maps the same ids to the same slots as the activity_search_dz1
 * binding, so both screens expose identical field names and types. Callers use inflate or bind,
 * which forward the default component to inflateWith or bindWith, and the library then constructs
 * the Impl, which feeds the looked-up views to the protected constructor. Fields are final and set
 * only once.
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
 * Exposes the 4 views of activity_search_dz that the screen reads.
 */
public abstract class ActivitySearchDzBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSearch;
    @NonNull
    public final CheckBox cbWorld;
    @NonNull
    public final EditText etSearch;
    /**
     * Filled from slot 4; the layout must declare this id as a ListView or the Impl's cast fails.
     */
    @NonNull
    public final ListView listView;

    /**
     * Parameter order must match the casts in ActivitySearchDzBindingImpl (alphabetical by id).
     */
    protected ActivitySearchDzBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSearch, CheckBox cbWorld, EditText etSearch, ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.cbWorld = cbWorld;
        this.etSearch = etSearch;
        this.listView = listView;
    }

    @Deprecated
    @NonNull
    public static ActivitySearchDzBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_search_dz with no parent and no attachment.
        return ViewDataBinding.<ActivitySearchDzBinding>inflateInternal(inflater, R.layout.activity_search_dz, null, false, component);
    }

    @Deprecated
    public static ActivitySearchDzBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_search_dz layout.
        return (ActivitySearchDzBinding)bind(component, view, R.layout.activity_search_dz);
    }
    @NonNull
    public static ActivitySearchDzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must already come from activity_search_dz; the call attaches a binding to existing
     * views instead of inflating new ones.
     */
    public static ActivitySearchDzBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
