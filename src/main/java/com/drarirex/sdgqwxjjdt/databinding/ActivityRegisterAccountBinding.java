package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xykj.gqjjdt.R;

/**
 * Exposes the 7 views of activity_register_account that the screen reads. Renamed from their ids:
 * llReturn -> closeImage, etUserName -> userNameEdit, etPassword -> passwordEdit,
 * etPasswordConfirm -> passwordConfirmEdit, cbProtocol -> protocolCheckBox, btnRegister ->
 * registerButton, tvLogin -> loginText.
 */
public abstract class ActivityRegisterAccountBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout closeImage;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final EditText passwordConfirmEdit;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final CheckBox protocolCheckBox;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final EditText userNameEdit;

    /**
     * Parameter order must match the casts in ActivityRegisterAccountBindingImpl (alphabetical by id).
     */
    protected ActivityRegisterAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnRegister, CheckBox cbProtocol, EditText etPassword, EditText etPasswordConfirm, EditText etUserName, LinearLayout llReturn, TextView tvLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerButton = btnRegister;
        this.protocolCheckBox = cbProtocol;
        this.passwordEdit = etPassword;
        this.passwordConfirmEdit = etPasswordConfirm;
        this.userNameEdit = etUserName;
        this.closeImage = llReturn;
        this.loginText = tvLogin;
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterAccountBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_register_account with no parent and no attachment.
        return ViewDataBinding.<ActivityRegisterAccountBinding>inflateInternal(inflater, R.layout.activity_register_account, null, false, component);
    }

    @Deprecated
    public static ActivityRegisterAccountBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_register_account layout.
        return (ActivityRegisterAccountBinding)bind(component, view, R.layout.activity_register_account);
    }
    @NonNull
    public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterAccountBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
