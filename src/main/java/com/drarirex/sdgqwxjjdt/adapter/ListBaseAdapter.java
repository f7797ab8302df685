/*
 * Base for ListView-style adapters backed by a List, with row views filled in by subclasses in
 * getView. Its list-changing methods never call notifyDataSetChanged, so callers must do that
 * after changing the data. ViewFinder caches child lookups on each recycled row view.
 */
package com.drarirex.sdgqwxjjdt.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter {
    private List<T> items;
    public Context context;

    public ListBaseAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * With no list yet, the given list itself is adopted, so later additions go into the caller's
     * list object.
     */
    public void addItems(List<T> items) {
        if (this.items == null) {
            this.items = items;
            return;
        }

        this.items.addAll(items);
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the current list instance and copies the new elements into it; a null argument leaves
     * the list empty.
     */
    public void replaceItems(List<T> items) {
        if (this.items == null) {
            this.items = items;
            return;
        }
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
    }

    /**
     * isNew swaps in the given list reference, while false copies the elements into the existing
     * list through replaceItems.
     */
    public void setItems(List<T> items, boolean isNew) {
        if (isNew) {
            this.items = items;
            return;
        }
        replaceItems(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as IDs, so IDs are not stable when items move.
        return position;
    }

    protected static class ViewFinder {
        // Caches looked-up child views in the parent view's tag
        public static <T extends View> T findView(View convertView, int resId) {
            // The row's tag is taken over for the cache, so it must be unset or already a
            // SparseArray; any other tag object fails the cast.
            SparseArray arr = (SparseArray) convertView.getTag();
            if (arr == null) {
                arr = new SparseArray();
                convertView.setTag(arr);
            }
            View view = (View) arr.get(resId);
            if (view == null) {
                view = convertView.findViewById(resId);
                // A missing id stores null, so that lookup runs again on every call.
                arr.put(resId, view);
            }
            return (T) view;
        }
    }
}
