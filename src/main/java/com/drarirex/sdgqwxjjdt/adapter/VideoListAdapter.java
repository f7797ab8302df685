/*
 * Binds video entries through a quick-adapter base class: a thumbnail, a title and a VIP logo for
 * each row. The pay switch is read once when the adapter is built.
 */
package com.drarirex.sdgqwxjjdt.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.common.vo.VideoSourceVO;
import com.xykj.gqjjdt.R;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoSourceVO, BaseViewHolder> {
    private boolean payEnabled;

    public VideoListAdapter(int layoutResId, @Nullable List<VideoSourceVO> data) {
        super(layoutResId, data);
        payEnabled = CacheUtils.isPay();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoSourceVO item) {
        Glide.with((ImageView) helper.getView(R.id.video_thumb))
                .load(item.getThumbUrl())
                .into((ImageView) helper.getView(R.id.video_thumb));
        helper.setText(R.id.video_title, item.getTitle());
        // The logo is hidden unless paying is enabled and the video is VIP.
        helper.setGone(R.id.vip_logo, !payEnabled || !item.isVip());
    }
}
