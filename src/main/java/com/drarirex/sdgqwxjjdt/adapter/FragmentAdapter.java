/*
 * Supplies a ViewPager2 with pages taken from a caller-supplied list of fragments, with the page
 * count following that list's size. setFragments stores the list without notifying the pager, so
 * it should be called before the adapter is attached.
 */
package com.drarirex.sdgqwxjjdt.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    public FragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A null list or a position past the end yields a new blank Fragment instead of throwing,
        // because createFragment must never return null.
        if (fragments == null || fragments.size() <= position) return new Fragment();
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
