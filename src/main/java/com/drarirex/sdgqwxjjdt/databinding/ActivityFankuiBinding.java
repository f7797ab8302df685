/*
 * Declares typed handles for four views of the activity_fankui layout: a commit button, phone and
 * remark inputs and a text view. The static inflate and bind methods go through ViewDataBinding
 * with the default component. ActivityFankuiBindingImpl looks up the views by id and passes them
 * into the protected constructor in parameter order.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes the 4 views of activity_fankui that the screen reads.
 */
public abstract class ActivityFankuiBinding extends ViewDataBinding {
    @NonNull
    public final Button btCommit;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etRemark;
    @NonNull
    public final TextView tvInputNumber;

    /**
     * Parameter order must match the casts in ActivityFankuiBindingImpl (alphabetical by id).
     */
    protected ActivityFankuiBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btCommit, EditText etPhone, EditText etRemark, TextView tvInputNumber) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track.
        // ActivityFankuiBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btCommit = btCommit;
        this.etPhone = etPhone;
        this.etRemark = etRemark;
        this.tvInputNumber = tvInputNumber;
    }

    /**
     * These deprecated overloads take the component as a plain Object. The undecorated inflate and
     * bind below call them with the default component.
     */
    @Deprecated
    @NonNull
    public static ActivityFankuiBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_fankui with no parent and no attachment.
        return ViewDataBinding.<ActivityFankuiBinding>inflateInternal(inflater, R.layout.activity_fankui, null, false, component);
    }

    @Deprecated
    public static ActivityFankuiBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_fankui layout.
        return (ActivityFankuiBinding)bind(component, view, R.layout.activity_fankui);
    }
    /**
     * Uses whatever default binding component was set through DataBindingUtil, which is null if
     * none was set.
     */
    @NonNull
    public static ActivityFankuiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that already exists instead of creating new ones.
     */
    public static ActivityFankuiBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
