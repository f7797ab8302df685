/*
 * Binds scenic spots into a RecyclerView of cards, each with a name, a title line, a rounded
 * poster and an optional VIP mark, and passes row clicks to a listener. The image URL prefix and
 * the pay switch are read once, when the adapter is constructed. Spots without a name get a
 * generated one, which is written back into the spot object.
 */
package com.drarirex.sdgqwxjjdt.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarirex.ad.interfaces.RoundedCornersTransform;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.common.vo.ScenicSpot;
import com.drarirex.sdgqwxjjdt.util.ChineseNameGenerator;
import com.xykj.gqjjdt.R;

import java.util.List;

public class HomeTownAdapter extends RecyclerView.Adapter<HomeTownAdapter.HomeTownViewHolder> {

    private List<ScenicSpot> spots;
    private OnItemClickListener listener;
    /**
     * Replaced on every setSpots, so generated names start from a fresh generator for each new
     * data set.
     */
    private ChineseNameGenerator nameProvider = new ChineseNameGenerator();
    private boolean payEnabled;
    /**
     * Config value prepended to each spot's poster path; a later config change needs a new
     * adapter.
     */
    private String imagePrefix;

    public HomeTownAdapter(OnItemClickListener listener) {
        this.listener = listener;
        this.imagePrefix = CacheUtils.getConfig("mapvr_image_url_prefix", "https://api.example/static/mapvr/");
        this.payEnabled = CacheUtils.isPay();
    }

    @NonNull
    @Override
    public HomeTownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_town, parent, false);
        return new HomeTownViewHolder(v);
    }

    public void setSpots(List<ScenicSpot> spots) {
        this.spots = spots;
        this.nameProvider = new ChineseNameGenerator();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place; empty or null input changes nothing and causes no
     * refresh.
     */
    public void addSpots(List<ScenicSpot> spots) {
        if (spots == null || spots.isEmpty()) return;
        this.spots.addAll(spots);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTownViewHolder holder, int position) {
        ScenicSpot scenicSpot = spots.get(position);
        // The generated name is stored back on the spot, so the same row keeps its name when it is
        // scrolled away and bound again.
        if (TextUtils.isEmpty(scenicSpot.getName())) {
            scenicSpot.setName(nameProvider.fullName());
        }
        holder.nameView.setText(scenicSpot.getName());
        holder.addressView.setText(scenicSpot.getTitle());
        // The poster URL is the configured prefix joined directly to the spot's poster value, with
        // no separator added.
        Glide.with(holder.imageView)
                .load(imagePrefix + scenicSpot.getPoster())
                .transform(new RoundedCornersTransform(13))
                .into(holder.imageView);
        // The mark shows only when paying is enabled and the spot is marked VIP; otherwise it is
        // removed from layout.
        holder.vipMark.setVisibility(payEnabled && scenicSpot.isVip() ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind so a recycled row always reports the spot it
        // currently shows.
        holder.itemLayout.setOnClickListener(v -> onSpotClicked(scenicSpot, v));
    }

    private void onSpotClicked(ScenicSpot spot, View v) {
        if (listener != null) listener.onItemClick(spot);
    }

    @Override
    public int getItemCount() {
        return spots == null ? 0 : spots.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ScenicSpot spot);
    }

    static class HomeTownViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView addressView;
        private ImageView imageView;
        private View vipMark;
        private View itemLayout;

        public HomeTownViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            addressView = itemView.findViewById(R.id.tvAddress);
            imageView = itemView.findViewById(R.id.ivImage);
            vipMark = itemView.findViewById(R.id.vipMark);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
