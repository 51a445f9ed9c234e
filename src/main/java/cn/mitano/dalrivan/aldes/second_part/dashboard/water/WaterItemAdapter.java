/*
 * Supplies the two water dashboard pages to the base item adapter: the percentage page first, then
 * the euro saving page.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.water;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.mitano.dalrivan.aldes.second_part.dashboard.AbsItem;
import cn.mitano.dalrivan.aldes.second_part.dashboard.ItemAdapter;

public class WaterItemAdapter extends ItemAdapter {

    private static final int ITEM_NBR = 2;

    public WaterItemAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        AbsItem fragment = null;

        switch (position) {
            case 0:
                fragment = ItemPercent.newInstance(position);
                // Only the percentage page is given the shared request indicator.
                fragment.setRequestIndicator(mRequestIndicator);
                break;

            case 1:
                fragment = ItemEuro.newInstance(position);
                break;

            // Positions past 1 return null; getCount limits the pager to 0 and 1.
            default:
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return ITEM_NBR;
    }
}
