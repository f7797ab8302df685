/*
 * Plays one video handed over as a parcelable extra, in a GSY player view with a cover image,
 * title and back button. start() packs the video into a Bundle and launches the page, and initView
 * reads it back and starts playback at once. The lifecycle methods forward pause and resume to the
 * player. onDestroy releases all playback and the orientation listener.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.drarirex.net.common.vo.VideoSourceVO;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityJindianplayerBinding;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.xykj.gqjjdt.R;

public class JindianPlayerActivity extends BaseActivity<ActivityJindianplayerBinding> {
    /**
     * Report listener of the player; opens ReportActivity.
     */
    private void openReport() {
        Intent intent = new Intent(context, ReportActivity.class);
        startActivity(intent);
    }

    private OrientationUtils orientationUtils;
    private VideoSourceVO video;

    /**
     * The "video" key must match the getParcelableExtra call in initView.
     */
    public static void start(VideoSourceVO video) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("video", video);
        ActivityUtils.startActivity(bundle, JindianPlayerActivity.class);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_jindianplayer;
    }

    @Override
    protected void initView() {
        video = getIntent().getParcelableExtra("video");
        initPlayer();
    }

    private void initPlayer() {
        viewBinding.videoPlayer.setUp(video.getVideoUrl(), false, video.getTitle());
        viewBinding.videoPlayer.setReportListener(this::openReport);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the thumbnail asynchronously into a centre-cropped ImageView used as the
        // player's cover.
        Glide.with(context).load(video.getThumbUrl()).into(imageView);
        viewBinding.videoPlayer.setThumbImageView(imageView);
        viewBinding.videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        viewBinding.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // Its listener is released in onDestroy.
        orientationUtils = new OrientationUtils(this, viewBinding.videoPlayer);
        //全屏按键直接结束页面
        viewBinding.videoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);
        //是否可以滑动调整（触摸）
        viewBinding.videoPlayer.setIsTouchWiget(false);
        //设置返回按键功能
        viewBinding.videoPlayer.getBackButton().setOnClickListener(this::onBackClick);
        viewBinding.videoPlayer.startPlayLogic();
    }

    /**
     * Finishes the page rather than switching the player to fullscreen.
     */
    private void onFullscreenClick(View v) {
        finish();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Detaches the player's callbacks before the default back handling closes the page.
        viewBinding.videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        viewBinding.videoPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // Stops playback held by the shared GSYVideoManager and releases the orientation listener
        // before the activity is torn down.
        GSYVideoManager.releaseAllVideos();
        orientationUtils.releaseListener();
        super.onDestroy();
    }
}
