/*
 * Gives purchase-screen code typed, final references to ten views of activity_pay_goumai: two
 * payment rows with their icons, a list, an agreement checkbox and several text views. The static
 * inflate and bind methods pass the default component on to inflateWith and bindWith, which hand
 * the layout id to the data-binding runtime. ActivityPayGoumaiBindingImpl maps each view id to a
 * slot and passes the slot contents into the constructor below, so each field is set once, when
 * the binding is built.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xykj.gqjjdt.R;

/**
 * Exposes the 10 views of activity_pay_goumai that the screen reads.
 */
public abstract class ActivityPayGoumaiBinding extends ViewDataBinding {
    /**
     * Filled from slot 5 of the Impl's bindings array, the slot keyed by R.id.alipay.
     */
    @NonNull
    public final LinearLayout alipay;
    @NonNull
    public final ImageView alipayIcon;
    @NonNull
    public final TextView btMergeFeature;
    @NonNull
    public final TextView etMoneyDay;
    @NonNull
    public final TextView etUserName;
    /**
     * The Impl casts this slot to CheckBox, so the layout must declare a CheckBox under
     * R.id.tvAgreement or construction fails with a ClassCastException.
     */
    @NonNull
    public final CheckBox tvAgreement;
    @NonNull
    public final TextView tvXieyi;
    @NonNull
    public final RecyclerView vipRecyclerView;
    /**
     * Comes from slot 7, and its icon, wxpayIcon, comes from slot 8.
     */
    @NonNull
    public final LinearLayout wxpay;
    @NonNull
    public final ImageView wxpayIcon;

    /**
     * Parameter order must match the casts in ActivityPayGoumaiBindingImpl (alphabetical by id).
     */
    protected ActivityPayGoumaiBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout alipay, ImageView alipayIcon, TextView btMergeFeature, TextView etMoneyDay, TextView etUserName, CheckBox tvAgreement, TextView tvXieyi, RecyclerView vipRecyclerView, LinearLayout wxpay, ImageView wxpayIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alipay = alipay;
        this.alipayIcon = alipayIcon;
        this.btMergeFeature = btMergeFeature;
        this.etMoneyDay = etMoneyDay;
        this.etUserName = etUserName;
        this.tvAgreement = tvAgreement;
        this.tvXieyi = tvXieyi;
        this.vipRecyclerView = vipRecyclerView;
        this.wxpay = wxpay;
        this.wxpayIcon = wxpayIcon;
    }

    @Deprecated
    @NonNull
    public static ActivityPayGoumaiBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_pay_goumai with no parent and no attachment.
        return ViewDataBinding.<ActivityPayGoumaiBinding>inflateInternal(inflater, R.layout.activity_pay_goumai, null, false, component);
    }

    @Deprecated
    public static ActivityPayGoumaiBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_pay_goumai layout.
        return (ActivityPayGoumaiBinding)bind(component, view, R.layout.activity_pay_goumai);
    }
    /**
     * The returned root has no parent, so the caller still has to place it, for example as the
     * activity's content view.
     */
    @NonNull
    public static ActivityPayGoumaiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPayGoumaiBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
