/*
 * Gives screen code typed access to six views of activity_login_account: two EditText fields, a
 * CheckBox, a Button and two header views. ActivityLoginAccountBindingImpl fills the protected
 * constructor from its mapped bindings array. The static inflate and bind methods obtain an
 * instance through ViewDataBinding, using the default binding component. Fields are final and set
 * once.
 */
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
 * Exposes the 6 views of activity_login_account that the screen reads. Renamed from their ids:
 * llReturn -> ivBack, tvTitleRight -> tvRegister.
 */
public abstract class ActivityLoginAccountBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final CheckBox cbProtocol;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etUserName;
    /**
     * Despite the iv prefix this is a LinearLayout taken from the llReturn id, so casting it to
     * ImageView would throw ClassCastException.
     */
    @NonNull
    public final LinearLayout ivBack;
    /**
     * Holds the view with id tvTitleRight, so lookups by id must use that name.
     */
    @NonNull
    public final TextView tvRegister;

    /**
     * Parameter order must match the casts in ActivityLoginAccountBindingImpl (alphabetical by id).
     */
    protected ActivityLoginAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, CheckBox cbProtocol, EditText etPassword, EditText etUserName, LinearLayout llReturn, TextView tvTitleRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.cbProtocol = cbProtocol;
        this.etPassword = etPassword;
        this.etUserName = etUserName;
        // The two renamed views arrive fifth and sixth, as the llReturn and tvTitleRight
        // parameters, matching their id order.
        this.ivBack = llReturn;
        this.tvRegister = tvTitleRight;
    }

    /**
     * With a null parent and attach set to false, root layout params are not resolved, and the
     * caller must attach the returned root itself.
     */
    @Deprecated
    @NonNull
    public static ActivityLoginAccountBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_login_account with no parent and no attachment.
        return ViewDataBinding.<ActivityLoginAccountBinding>inflateInternal(inflater, R.layout.activity_login_account, null, false, component);
    }

    @Deprecated
    public static ActivityLoginAccountBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_login_account layout.
        return (ActivityLoginAccountBinding)bind(component, view, R.layout.activity_login_account);
    }
    /**
     * Delegates with DataBindingUtil's default component, which is null unless the app has set
     * one.
     */
    @NonNull
    public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginAccountBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
