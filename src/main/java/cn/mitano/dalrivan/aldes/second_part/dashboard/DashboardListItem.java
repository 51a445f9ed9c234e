/*
 * Builds one dashboard list row by inflating a layout into itself and filling in its icon and
 * title; only the row at position 0 shows the top divider.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitano.dalrivan.aldes.R;

public class DashboardListItem extends RelativeLayout {

    protected TextView txtTitle;
    protected ImageView imgIcon;

    public DashboardListItem(Context context, String title, int iconID, int position) {
        super(context);

        inflate(context, R.layout.dashboard_list_item, this);

        imgIcon = (ImageView) findViewById(R.id.icon);
        txtTitle = (TextView) findViewById(R.id.title);
        View topDivider = findViewById(R.id.top_divider);

        imgIcon.setImageResource(iconID);
        txtTitle.setText(title);

        if (position == 0) {
            topDivider.setVisibility(View.VISIBLE);
        } else {
            topDivider.setVisibility(View.GONE);
        }
    }

    /**
     * setTitle and setIcon update the row after construction, using the views found in the
     * constructor.
     */
    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void setIcon(int res) {
        imgIcon.setImageResource(res);
    }
}
