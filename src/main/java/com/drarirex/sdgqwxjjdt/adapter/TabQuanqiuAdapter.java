/*
 * Shows country names as clickable tabs in a RecyclerView and reports clicks to a listener.
 * Countries can only be appended, through addCountries, which starts a list on first use and
 * refreshes everything.
 */
package com.drarirex.sdgqwxjjdt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarirex.net.common.vo.Country;
import com.xykj.gqjjdt.R;

import java.util.ArrayList;
import java.util.List;

public class TabQuanqiuAdapter extends RecyclerView.Adapter<TabQuanqiuAdapter.TabViewHolder> {


    private List<Country> countries;
    private OnTabCountryClickListener listener;

    public TabQuanqiuAdapter(OnTabCountryClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_quanqiu, parent, false);
        return new TabViewHolder(v);
    }

    public void addCountries(List<Country> countries) {
        // Null or empty input is ignored, and no refresh happens.
        if (countries == null || countries.isEmpty()) return;
        if (this.countries == null) this.countries = new ArrayList<>();
        this.countries.addAll(countries);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        Country country = countries.get(position);
        holder.nameView.setText(country.getName());
        // Only the name text takes clicks, not the whole row, and the listener is rebound on each
        // bind so a recycled row reports its current country.
        holder.nameView.setOnClickListener(v -> onCountryClicked(country, v));
    }

    private void onCountryClicked(Country country, View v) {
        if (listener != null) listener.onCountryClicked(country);
    }

    @Override
    public int getItemCount() {
        return countries == null ? 0 : countries.size();
    }

    public interface OnTabCountryClickListener {
        void onCountryClicked(Country country);
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
        }
    }
}
