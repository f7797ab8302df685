// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: a plain player view (video, thumb, title, back, start and fullscreen buttons) playing through android.widget.VideoView.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;
    protected final VideoView videoView;
    protected final FrameLayout thumbContainer;
    protected final TextView titleTextView;
    protected final ImageView backButton, startButton, fullscreenButton;
    protected String url, title;
    protected VideoAllCallBack videoAllCallBack;
    private int state = CURRENT_STATE_NORMAL, pausePosition;

    public GSYBaseVideoPlayer(Context context) { this(context, null); }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        // GSYVideoType's show type is never read, so SCREEN_MATCH_FULL has no effect here.
        // VideoView keeps the video's aspect ratio and stays centred.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(titleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> {
            if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING) onVideoPause();
            else if (state == CURRENT_STATE_PAUSE) onVideoResume();
            else startPlayLogic();
        });
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        videoView.setOnPreparedListener(mp -> {
            if (state != CURRENT_STATE_PREPAREING) return;
            setState(CURRENT_STATE_PLAYING);
            // Only the title goes into objects; GSYVideoPlayer also passes the player itself as a
            // further element.
            if (videoAllCallBack != null) videoAllCallBack.onPrepared(url, title);
        });
        videoView.setOnCompletionListener(mp -> {
            setState(CURRENT_STATE_AUTO_COMPLETE);
            if (videoAllCallBack != null) videoAllCallBack.onAutoComplete(url, title);
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            if (videoAllCallBack != null) videoAllCallBack.onPlayError(url, title);
            // Returning true stops VideoView's own error dialog, so the callback is the only sign
            // of the failure.
            return true;
        });
        setState(CURRENT_STATE_NORMAL);
    }

    private void setState(int s) {
        state = s;
        thumbContainer.setVisibility(s == CURRENT_STATE_PLAYING || s == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        startButton.setImageResource(s == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public int getCurrentState() { return state; }

    /** cacheWithPlay is ignored: the stand-in streams without a cache. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() { return titleTextView; }

    public ImageView getBackButton() { return backButton; }

    public ImageView getFullscreenButton() { return fullscreenButton; }

    /** The stand-in has no swipe gestures (seek, volume, brightness) to switch. */
    public void setIsTouchWiget(boolean isTouchWiget) { }

    public void setVideoAllCallBack(VideoAllCallBack callBack) { videoAllCallBack = callBack; }

    public void startPlayLogic() {
        if (url == null) return;
        GSYVideoManager.setCurrent(this);
        setState(CURRENT_STATE_PREPAREING);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() {
        if (state != CURRENT_STATE_PLAYING && state != CURRENT_STATE_PREPAREING) return;
        pausePosition = videoView.getCurrentPosition();
        videoView.pause();
        setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (state != CURRENT_STATE_PAUSE) return;
        videoView.seekTo(pausePosition);
        videoView.start();
        setState(CURRENT_STATE_PLAYING);
    }

    public void release() {
        videoView.stopPlayback();
        setState(CURRENT_STATE_NORMAL);
    }
}
