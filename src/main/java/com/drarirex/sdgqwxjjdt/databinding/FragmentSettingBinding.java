/*
 * Gives typed access to the id-bearing views of the fragment_setting layout through an abstract
 * data binding whose concrete subclass supplies the views. The static inflate and bind entry
 * points pass the library's default component to inflateWith or bindWith, which create or attach
 * the binding for that layout and cast the result. The constructor stores each view once in a
 * final field, so the binding holds no other state and the fields never change after construction.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes 15 views to SettingFragment.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
    /**
     * Fields follow the layout's id order (slots 1 to 15), unlike the alphabetical constructor
     * parameters, so the assignments below match by name, not by position.
     */
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final TextView tvUserType;
    @NonNull
    public final TextView notLogin;
    @NonNull
    public final TextView notLogin1;
    @NonNull
    public final TextView llFeedback;
    @NonNull
    public final TextView llShare;
    @NonNull
    public final TextView llUserAgreement;
    @NonNull
    public final TextView llPrivacy;
    @NonNull
    public final TextView llSdkPrivacy;
    @NonNull
    public final TextView llInfoPrivacy;
    @NonNull
    public final TextView llAbout;
    @NonNull
    public final TextView llExit;
    @NonNull
    public final TextView llDeleteAccount;

    /**
     * Parameter order must match the casts in FragmentSettingBindingImpl: one parameter per view
     * with an id, in alphabetical order. For example, ivHead comes from slot 1.
     */
    protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHead, ImageView ivVip, TextView llAbout, TextView llDeleteAccount, TextView llExit, TextView llFeedback, TextView llInfoPrivacy, TextView llPrivacy, TextView llSdkPrivacy, TextView llShare, TextView llUserAgreement, TextView notLogin, TextView notLogin1, TextView tvUserName, TextView tvUserType) {
        // FragmentSettingBindingImpl passes 0 here because the layout has no observable variables.
        super(_bindingComponent, _root, _localFieldCount);
        // Most parameters are TextView, so swapping two of them would still compile but wire the
        // wrong views.
        this.ivHead = ivHead;
        this.tvUserName = tvUserName;
        this.ivVip = ivVip;
        this.tvUserType = tvUserType;
        this.notLogin = notLogin;
        this.notLogin1 = notLogin1;
        this.llFeedback = llFeedback;
        this.llShare = llShare;
        this.llUserAgreement = llUserAgreement;
        this.llPrivacy = llPrivacy;
        this.llSdkPrivacy = llSdkPrivacy;
        this.llInfoPrivacy = llInfoPrivacy;
        this.llAbout = llAbout;
        this.llExit = llExit;
        this.llDeleteAccount = llDeleteAccount;
    }

    /**
     * inflate delegates here with the default component.
     */
    @Deprecated
    @NonNull
    public static FragmentSettingBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_setting with no parent and no attachment, so the caller adds the root
        // to a container.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
    }

    /**
     * bind delegates here; the cast assumes the binding created for fragment_setting is a
     * FragmentSettingBinding.
     */
    @Deprecated
    public static FragmentSettingBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_setting layout.
        return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // DataBindingUtil's default component is null unless the app has set one.
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSettingBinding bind(@NonNull View view) {
        // Has no @NonNull annotation, unlike inflate.
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
