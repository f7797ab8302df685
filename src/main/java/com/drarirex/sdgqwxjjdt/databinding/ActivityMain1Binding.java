/*
 * Gives screen code typed access to the activity_main1 views: a ViewPager2, one LinearLayout
 * container named menu1, and four icon and label pairs numbered 1 to 4. ActivityMain1BindingImpl
 * casts each mapped view into the protected constructor, which keeps it in a final field. The
 * static inflate and bind methods create an instance through ViewDataBinding, using the default
 * binding component. Unlike ActivityMainBinding it has no menu3 field.
 */
package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.xykj.gqjjdt.R;

/**
 * Exposes the 10 views of activity_main1 that the screen reads.
 */
public abstract class ActivityMain1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMenu1;
    @NonNull
    public final ImageView ivMenu2;
    @NonNull
    public final ImageView ivMenu3;
    @NonNull
    public final ImageView ivMenu4;
    /**
     * This is the only container exposed here; ivMenu2 to ivMenu4 and their labels have no
     * enclosing layout field.
     */
    @NonNull
    public final LinearLayout menu1;
    @NonNull
    public final TextView tvMenu1;
    @NonNull
    public final TextView tvMenu2;
    @NonNull
    public final TextView tvMenu3;
    @NonNull
    public final TextView tvMenu4;
    /**
     * The binding only keeps the pager, so its adapter and page callbacks must be set by the
     * screen.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameter order must match the casts in ActivityMain1BindingImpl (alphabetical by id).
     */
    protected ActivityMain1Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivMenu1, ImageView ivMenu2, ImageView ivMenu3, ImageView ivMenu4, LinearLayout menu1, TextView tvMenu1, TextView tvMenu2, TextView tvMenu3, TextView tvMenu4, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMenu1 = ivMenu1;
        this.ivMenu2 = ivMenu2;
        this.ivMenu3 = ivMenu3;
        this.ivMenu4 = ivMenu4;
        this.menu1 = menu1;
        this.tvMenu1 = tvMenu1;
        this.tvMenu2 = tvMenu2;
        this.tvMenu3 = tvMenu3;
        this.tvMenu4 = tvMenu4;
        this.viewPager = viewPager;
    }

    /**
     * With a null parent and attach set to false, the caller attaches the returned root, for
     * example as the activity content.
     */
    @Deprecated
    @NonNull
    public static ActivityMain1Binding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_main1 with no parent and no attachment.
        return ViewDataBinding.<ActivityMain1Binding>inflateInternal(inflater, R.layout.activity_main1, null, false, component);
    }

    @Deprecated
    public static ActivityMain1Binding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_main1 layout.
        return (ActivityMain1Binding)bind(component, view, R.layout.activity_main1);
    }
    /**
     * Delegates with DataBindingUtil's default component, which is null unless one has been set.
     */
    @NonNull
    public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMain1Binding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
