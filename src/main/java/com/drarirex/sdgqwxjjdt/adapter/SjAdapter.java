/*
 * Binds scenic spots into RecyclerView cards with a title, a poster rounded on its top corners and
 * a VIP badge, and passes clicks to a listener. The image prefix, the pay switch and the MAP_VR
 * permission are read once in the constructor. A spot is shown as VIP only when all three VIP
 * conditions line up.
 */
package com.drarirex.sdgqwxjjdt.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.common.vo.ScenicSpot;
import com.drarirex.net.constants.FeatureEnum;
import com.xykj.gqjjdt.R;

import java.util.ArrayList;
import java.util.List;

public class SjAdapter extends RecyclerView.Adapter<SjAdapter.SjViewHolder> {

    private List<ScenicSpot> spots;
    private OnSjItemClickListener listener;
    private boolean payEnabled;
    private String imagePrefix;
    /**
     * Once the user may use the MAP_VR feature, no spot is flagged as VIP, even one that is marked
     * VIP.
     */
    private boolean canUseMapVr;

    public SjAdapter(OnSjItemClickListener listener) {
        this.listener = listener;
        this.imagePrefix = CacheUtils.getConfig("mapvr_image_url_prefix", "https://api.example/static/mapvr/");
        payEnabled = CacheUtils.isPay();
        canUseMapVr = CacheUtils.canUse(FeatureEnum.MAP_VR);
    }

    @NonNull
    @Override
    public SjViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sj, parent, false);
        return new SjViewHolder(v);
    }

    public void setSpots(List<ScenicSpot> spots) {
        this.spots = spots;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SjViewHolder holder, int position) {
        ScenicSpot scenicSpot = spots.get(position);
        holder.titleView.setText(scenicSpot.getTitle());
        // Only the top two corners are rounded, by 8 each; the bottom corners stay square.
        Glide.with(holder.imageView)
                .load(imagePrefix + scenicSpot.getPoster())
                .transform(new GranularRoundedCorners(8f, 8f, 0, 0))
                .into(holder.imageView);
        // All three must hold: paying is enabled, the spot is VIP, and the MAP_VR feature is not
        // usable. That single flag sets both the title color and the badge.
        boolean isVip = payEnabled && scenicSpot.isVip() && !canUseMapVr;
        holder.titleView.setTextColor(Color.parseColor(isVip ? "#D33C3C" : "#333333"));
        holder.vipView.setVisibility(isVip ? View.VISIBLE : View.GONE);
        holder.itemLayout.setOnClickListener(v -> onSpotClicked(scenicSpot, v));
    }

    private void onSpotClicked(ScenicSpot spot, View v) {
        if (listener != null) listener.onItemClick(spot);
    }

    @Override
    public int getItemCount() {
        return spots == null ? 0 : spots.size();
    }

    public interface OnSjItemClickListener {
        void onItemClick(ScenicSpot spot);
    }

    static class SjViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView imageView;
        private View vipView;
        private View itemLayout;

        public SjViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            imageView = itemView.findViewById(R.id.iv_icon);
            vipView = itemView.findViewById(R.id.iv_vip);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Returns a new empty list for a null or empty list, so any change made to it is lost;
     * otherwise returns the adapter's own list.
     */
    public List<ScenicSpot> getSpots() {
        return spots == null || spots.isEmpty() ? new ArrayList<>() : spots;
    }
}
