/*
 * Shows countries as RecyclerView cards with a short name, an icon and a scenic-spot count, and
 * forwards card clicks to a listener. Data can be replaced with setCountries or appended with
 * addCountries, and both refresh the whole list.
 */
package com.drarirex.sdgqwxjjdt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.drarirex.net.common.vo.Country;
import com.xykj.gqjjdt.R;

import java.util.ArrayList;
import java.util.List;

public class QuanqiuListAdapter extends RecyclerView.Adapter<QuanqiuListAdapter.CountryViewHolder> {


    private OnCountryClickListener listener;
    private List<Country> countries;

    public QuanqiuListAdapter(Context context, OnCountryClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quanqiu, parent, false);
        return new CountryViewHolder(v);
    }

    /**
     * Replaces the list reference, so later appends go into the caller's list.
     */
    public void setCountries(List<Country> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    public void addCountries(List<Country> countries) {
        if (countries == null || countries.isEmpty()) return;
        // Appending before any list exists starts a new list instead of failing.
        if (this.countries == null) this.countries = new ArrayList<>();
        this.countries.addAll(countries);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        Country country = countries.get(position);
        holder.nameView.setText(country.getShortName());
        // A count of zero hides the badge, but its text is still set so a recycled row never shows
        // a stale number.
        holder.countView.setVisibility(country.getScenicCount() == 0 ? View.GONE : View.VISIBLE);
        holder.countView.setText("" + country.getScenicCount());
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already-cropped
        // image.
        Glide.with(holder.iconView).load(country.getPicimage())
                .transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(24)))
                .into(holder.iconView);
        holder.itemLayout.setOnClickListener(v -> onCountryClicked(country, v));
    }

    private void onCountryClicked(Country country, View v) {
        if (listener != null) listener.onCountryClicked(country);
    }

    @Override
    public int getItemCount() {
        return countries == null ? 0 : countries.size();
    }

    public interface OnCountryClickListener {
        void onCountryClicked(Country country);
    }

    static class CountryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView countView;
        private ImageView iconView;
        private View itemLayout;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.mTVCount);
            iconView = itemView.findViewById(R.id.iv_icon);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
