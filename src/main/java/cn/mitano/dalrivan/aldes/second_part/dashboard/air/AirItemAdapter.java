/*
 * Supplies the three pages of the air dashboard pager. Position 0 is the mood page, 1 the progress
 * page and 2 the PM2.5/VOC page, and each page is created with its own position as argument.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.mitano.dalrivan.aldes.second_part.dashboard.AbsItem;
import cn.mitano.dalrivan.aldes.second_part.dashboard.ItemAdapter;

public class AirItemAdapter extends ItemAdapter {

    /**
     * Must equal the number of cases in getItem, because any position past the last case would
     * return null.
     */
    private static final int ITEM_NBR = 3;

    public AirItemAdapter(FragmentManager fm) {

        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        AbsItem itemFragment = null;

        switch (position) {
            case 0:
                itemFragment = ItemMood.newInstance(position);
                // Only the mood page gets mRequestIndicator, so only its query start and finish
                // are reported to it.
                itemFragment.setRequestIndicator(mRequestIndicator);
                break;

            case 1:
                itemFragment = ItemProgress.newInstance(position);
                break;

            case 2:
                itemFragment = ItemPM25_VOC.newInstance(position);
                break;
        }

        return itemFragment;
    }

    @Override
    public int getCount() {

        return ITEM_NBR;
    }
}
