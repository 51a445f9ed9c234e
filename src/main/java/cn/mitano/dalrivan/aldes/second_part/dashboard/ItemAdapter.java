/*
 * Pager adapter base that holds the request indicator Dashboard passes in; as written here it
 * offers zero pages and a null fragment for any position.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ItemAdapter extends FragmentPagerAdapter {

   protected AbsItem.RequestIndicator mRequestIndicator;

    public ItemAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setRequestIndicator(AbsItem.RequestIndicator requestIndicator) {
        mRequestIndicator = requestIndicator;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
