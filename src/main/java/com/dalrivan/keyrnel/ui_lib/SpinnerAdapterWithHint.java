package com.dalrivan.keyrnel.ui_lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Spinner adapter showing a hint while nothing is chosen.
 *
 * Position 0 is the hint row, inflated from the given layout; positions 1..n are the items of the
 * wrapped adapter (item i of the wrapped adapter is at position i + 1). The hint is shown in the
 * closed spinner only: in the drop-down list its row is empty and cannot be chosen.
 */
public class SpinnerAdapterWithHint implements SpinnerAdapter, ListAdapter {

    /** Position of the hint row */
    public static final int HINT_POSITION = 0;

    /** Number of rows added before the wrapped items */
    private static final int EXTRA = 1;

    /** Adapter holding the real items */
    private final ArrayAdapter<CharSequence> mAdapter;

    /** Layout of the hint row */
    @LayoutRes
    private final int mHintLayout;

    private final LayoutInflater mInflater;

    /**
     * @param adapter    adapter with the real items
     * @param hintLayout layout shown at position 0 while nothing is chosen
     * @param context    context used to inflate the hint
     */
    public SpinnerAdapterWithHint(ArrayAdapter<CharSequence> adapter, @LayoutRes int hintLayout, Context context) {
        mAdapter = adapter;
        mHintLayout = hintLayout;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount() + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        // Null for the hint; other positions shift by one, so position 3 is item 2 of the wrapped
        // adapter.
        return position == HINT_POSITION ? null : mAdapter.getItem(position - EXTRA);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and change when items are inserted before them, hence hasStableIds()
        // returns false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == HINT_POSITION) {
            // Inflated fresh on every call: a hint view is never recycled.
            View hint = mInflater.inflate(mHintLayout, parent, false);
            // The tag marks views made for the hint, so reusable() never hands them to the wrapped
            // adapter, whose row layout they lack.
            hint.setTag(this);
            return hint;
        }
        return mAdapter.getView(position - EXTRA, reusable(convertView), parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == HINT_POSITION) {
            // An empty row: the hint cannot be picked from the list.
            View empty = new View(parent.getContext());
            empty.setTag(this);
            return empty;
        }
        return mAdapter.getDropDownView(position - EXTRA, reusable(convertView), parent);
    }

    /** A view made by this class for the hint is never handed to the wrapped adapter. */
    private View reusable(View convertView) {
        return convertView == null || convertView.getTag() == this ? null : convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Spinner accepts a single view type only; the tag check in reusable() keeps the hint and
        // the real rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Only the wrapped items count: with nothing but the hint, the adapter is still empty.
        return mAdapter.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because the hint row is disabled; the list then asks isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != HINT_POSITION && mAdapter.isEnabled(position - EXTRA);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are registered on the wrapped adapter, so its notifyDataSetChanged refreshes
        // the spinner.
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }
}
