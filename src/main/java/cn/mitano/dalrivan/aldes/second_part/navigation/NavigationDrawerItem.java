package cn.mitano.dalrivan.aldes.second_part.navigation;

import android.support.annotation.DrawableRes;

/**
 * One row of the navigation drawer: a title and an icon (-1 when the row has no icon).
 */
public class NavigationDrawerItem {

    private final String mTitle;

    @DrawableRes
    private final int mIcon;

    public NavigationDrawerItem(String title, @DrawableRes int icon) {
        mTitle = title;
        // Stored as given; the drawer adapter shows an icon only when this value is above 0.
        mIcon = icon;
    }

    public String getTitle() {
        return mTitle;
    }

    @DrawableRes
    public int getIcon() {
        return mIcon;
    }
}
