package cn.mitano.dalrivan.aldes.second_part.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter whose rows are the given {@link DashboardListItem} views themselves: getItem and
 * getView return the row's item, so changing an item changes the row shown.
 */
public class DashboardListAdapter extends BaseAdapter {

    private final ArrayList<DashboardListItem> mItems;

    public DashboardListAdapter(Context context, ArrayList<DashboardListItem> items) {
        // The list is kept as given, not copied, so changes to it show up after
        // notifyDataSetChanged.
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored: each position always returns its own item view, so a row is
        // never recycled into another position.
        return mItems.get(position);
    }
}
