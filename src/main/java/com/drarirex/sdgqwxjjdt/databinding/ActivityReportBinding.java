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
 * Exposes the 3 views of activity_report that the screen reads. Renamed from their ids: etRemark
 * -> remarkEditText, tvInputNumber -> inputNumberText, btCommit -> commitButton.
 */
public abstract class ActivityReportBinding extends ViewDataBinding {
    @NonNull
    public final Button commitButton;
    @NonNull
    public final TextView inputNumberText;
    @NonNull
    public final EditText remarkEditText;

    /**
     * Parameter order must match the casts in ActivityReportBindingImpl (alphabetical by id).
     */
    protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btCommit, EditText etRemark, TextView tvInputNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitButton = btCommit;
        this.remarkEditText = etRemark;
        this.inputNumberText = tvInputNumber;
    }

    @Deprecated
    @NonNull
    public static ActivityReportBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_report with no parent and no attachment.
        return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
    }

    @Deprecated
    public static ActivityReportBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_report layout.
        return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
    }
    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReportBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
