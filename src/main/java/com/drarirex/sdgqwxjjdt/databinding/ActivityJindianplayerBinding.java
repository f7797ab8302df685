package com.drarirex.sdgqwxjjdt.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarirex.sdgqwxjjdt.view.ReportVideoPlayer;
import com.xykj.gqjjdt.R;

/**
 * Exposes the 1 views of activity_jindianplayer that the screen reads.
 */
public abstract class ActivityJindianplayerBinding extends ViewDataBinding {
    @NonNull
    public final ReportVideoPlayer videoPlayer;

    /**
     * Parameter order must match the casts in ActivityJindianplayerBindingImpl (alphabetical by id).
     */
    protected ActivityJindianplayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ReportVideoPlayer videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
    }

    @Deprecated
    @NonNull
    public static ActivityJindianplayerBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_jindianplayer with no parent and no attachment.
        return ViewDataBinding.<ActivityJindianplayerBinding>inflateInternal(inflater, R.layout.activity_jindianplayer, null, false, component);
    }

    @Deprecated
    public static ActivityJindianplayerBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_jindianplayer layout.
        return (ActivityJindianplayerBinding)bind(component, view, R.layout.activity_jindianplayer);
    }
    @NonNull
    public static ActivityJindianplayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityJindianplayerBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }
}
