/*
 * Pager adapter for the five drop production ranges. The constructor builds one
 * WaterProductionItem per range, each with its label, layout and initial selection from the
 * matching index of selectedPage, which must have at least five entries. getItem hands out the
 * stored pages, and instantiateItem keeps that list in step with the fragments the manager
 * actually shows.
 */
package cn.mitano.dalrivan.aldes.second_part.water_production;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.mitano.dalrivan.aldes.R;

import java.util.ArrayList;

/**
 * Holds the five page fragments, created once or restored, so getItem returns the same instances
 * that WaterProduction updates through setSelected.
 */
public class WaterProductionItemAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of pages added in the constructor, since getCount returns it and
     * getItem indexes the list with positions below it.
     */
    private static final int NBR_ITEM = 5;
    private ArrayList<WaterProductionItem> mPages;

    public WaterProductionItemAdapter(FragmentManager fm, boolean[] selectedPage) {
        super(fm);

        mPages = new ArrayList<>();

        mPages.add(
                WaterProductionItem.newInstance(
                        "2-3", R.layout.production_drop_2_3, selectedPage[0]
                )
        );

        mPages.add(
                WaterProductionItem.newInstance(
                        "4-5", R.layout.production_drop_4_5, selectedPage[1]
                )
        );

        mPages.add(
                WaterProductionItem.newInstance(
                        "5-6", R.layout.production_drop_5_6, selectedPage[2]
                )
        );

        mPages.add(
                WaterProductionItem.newInstance(
                        "6-7", R.layout.production_drop_6_7, selectedPage[3]
                )
        );

        mPages.add(
                WaterProductionItem.newInstance(
                        "7-8", R.layout.production_drop_7_8, selectedPage[4]
                )
        );
    }

    @Override
    public Fragment getItem(int position) {
        return mPages.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a restore the fragment manager hands back its own page, which then takes the
        // prebuilt one's place.
        WaterProductionItem page = (WaterProductionItem) super.instantiateItem(container, position);
        // Storing the returned page keeps getItem, and so the setSelected calls from
        // WaterProduction, pointed at the fragment that is on screen.
        mPages.set(position, page);
        return page;
    }

    @Override
    public int getCount() {
        return NBR_ITEM;
    }
}
