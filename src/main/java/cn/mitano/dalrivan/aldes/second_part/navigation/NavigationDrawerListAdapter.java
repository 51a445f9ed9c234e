/*
 * Builds the navigation drawer rows and maps each row position to a screen code. The row text and
 * icons come from the item list passed in, while the screen codes come from one of three fixed
 * arrays, picked once from the product type. The two are matched only by position, so the item
 * list must follow the same order as the chosen array. Each bound row is coloured by the hosting
 * list's checked state.
 */
package cn.mitano.dalrivan.aldes.second_part.navigation;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.utils.Constants;

import java.util.ArrayList;

/**
 * Adapter of the navigation drawer. The rows follow the menu arrays of the product type (read
 * from the saved ProductData when the adapter is created), and {@link #getViewId(int)} gives the
 * SecondPartActivity.displayView code of each row.
 */
public class NavigationDrawerListAdapter extends BaseAdapter {

    /**
     * Rows of air_menu_items (types 2 and 4). Row 1 must stay MY_AIR_VIEW.
     */
    private static final int[] AIR_VIEWS = {
            Constants.DASHBOARD_VIEW,
            Constants.MY_AIR_VIEW,
            Constants.AIR_PROGRAM_VIEW,
            Constants.PROFILE_VIEW,
            Constants.CHALLENGES_VIEW,
            Constants.TIPS_VIEW,
            Constants.ALERTS_VIEW,
            Constants.FILTER_VIEW,
            Constants.ONBOARDING_VIEW,
            Constants.ONBOARDING_LAG
    };

    /**
     * Rows of water_menu_items (types 1 and 3).
     */
    private static final int[] WATER_VIEWS = {
            Constants.DASHBOARD_VIEW,
            Constants.MY_WATER_VIEW,
            Constants.WATER_PRODUCTION_VIEW,
            Constants.PROFILE_VIEW,
            Constants.CHALLENGES_VIEW,
            Constants.TIPS_VIEW,
            Constants.ALERTS_VIEW,
            Constants.FILTER_VIEW,
            Constants.ONBOARDING_VIEW,
            Constants.ONBOARDING_LAG
    };

    /**
     * Rows of nav_drawer_no_product_title (any other type).
     */
    private static final int[] NO_PRODUCT_VIEWS = {
            Constants.PROFILE_VIEW,
            Constants.CHALLENGES_VIEW,
            Constants.TIPS_VIEW,
            Constants.ALERTS_VIEW,
            Constants.ONBOARDING_VIEW,
            Constants.ONBOARDING_LAG
    };

    private final Context mContext;
    private final ArrayList<NavigationDrawerItem> mItems;
    /**
     * Indexed by row position only. An item list longer than this array leaves the extra rows
     * without a screen code.
     */
    private final int[] mViewIds;

    public NavigationDrawerListAdapter(Context context, ArrayList<NavigationDrawerItem> items) {
        mContext = context;
        mItems = items;

        // The type is read only here. A later change of product type is seen only by a new
        // adapter. Each product type and its no-product variant share the same rows.
        switch (AldesApplication.getDataSaver().getProductData().getType()) {
            case Constants.WATER_TYPE:
            case Constants.NO_PRODUCT_WATER_TYPE:
                mViewIds = WATER_VIEWS;
                break;
            case Constants.AIR_TYPE:
            case Constants.NO_PRODUCT_AIR_TYPE:
                mViewIds = AIR_VIEWS;
                break;
            default:
                mViewIds = NO_PRODUCT_VIEWS;
                break;
        }
    }

    /**
     * @param position a row of the drawer
     * @return the SecondPartActivity.displayView code of the row, -1 for a row without one
     */
    public int getViewId(int position) {
        // Out-of-range positions return -1 instead of throwing. For example, with NO_PRODUCT_VIEWS
        // (6 entries), positions 6 and -1 both give -1.
        return position >= 0 && position < mViewIds.length ? mViewIds[position] : -1;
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
        View row = convertView;
        if (row == null) {
            // Inflated against the parent for its layout params, but not attached: the list
            // attaches the returned row itself.
            row = LayoutInflater.from(mContext).inflate(R.layout.navigation_drawer_list_item, parent, false);
        }
        ImageView icon = (ImageView) row.findViewById(R.id.drawer_item_icon);
        TextView title = (TextView) row.findViewById(R.id.drawer_item_title);

        NavigationDrawerItem item = mItems.get(position);
        // Icons of 0 and -1 both count as no icon. The drawable is cleared because a recycled row
        // may still show a previous icon. INVISIBLE keeps the icon's space in the row.
        if (item.getIcon() > 0) {
            icon.setImageResource(item.getIcon());
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setImageDrawable(null);
            icon.setVisibility(View.INVISIBLE);
        }
        title.setText(item.getTitle());

        // When the parent is not an AbsListView, the row is always unselected. The colour is set
        // on every bind, so a recycled row does not keep the colour of its previous position.
        boolean checked = parent instanceof AbsListView && ((AbsListView) parent).isItemChecked(position);
        title.setTextColor(ContextCompat.getColor(mContext, checked ? R.color.selected_text : R.color.unselected_text));
        return row;
    }
}
