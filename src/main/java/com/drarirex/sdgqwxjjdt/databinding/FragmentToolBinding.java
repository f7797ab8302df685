package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes 8 views to ToolFragment.
 */
public abstract class FragmentToolBinding extends ViewDataBinding {
    @NonNull
    public final TextView tool1Layout;
    @NonNull
    public final TextView tool2Layout;
    @NonNull
    public final TextView tool3Layout;
    @NonNull
    public final TextView tool4Layout;
    @NonNull
    public final TextView tool5Layout;
    @NonNull
    public final TextView tool6Layout;
    @NonNull
    public final TextView tool7Layout;
    @NonNull
    public final TextView tool8Layout;

    /**
     * Parameter order must match the casts in FragmentToolBindingImpl: one parameter per view with
     * an id, in alphabetical order. For example, tool1Layout comes from slot 1.
     */
    protected FragmentToolBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tool1Layout, TextView tool2Layout, TextView tool3Layout, TextView tool4Layout, TextView tool5Layout, TextView tool6Layout, TextView tool7Layout, TextView tool8Layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tool1Layout = tool1Layout;
        this.tool2Layout = tool2Layout;
        this.tool3Layout = tool3Layout;
        this.tool4Layout = tool4Layout;
        this.tool5Layout = tool5Layout;
        this.tool6Layout = tool6Layout;
        this.tool7Layout = tool7Layout;
        this.tool8Layout = tool8Layout;
    }

    @Deprecated
    @NonNull
    public static FragmentToolBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_tool with no parent and no attachment, so the caller adds the root to
        // a container.
        return ViewDataBinding.<FragmentToolBinding>inflateInternal(inflater, R.layout.fragment_tool, null, false, component);
    }

    @Deprecated
    public static FragmentToolBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_tool layout.
        return (FragmentToolBinding)bind(component, view, R.layout.fragment_tool);
    }
    @NonNull
    public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentToolBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
