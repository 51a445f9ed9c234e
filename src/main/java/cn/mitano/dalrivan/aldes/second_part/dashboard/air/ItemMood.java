/*
 * Shows one dashboard page whose mood text and picture come from the newest air reading. Its
 * loader reads from the product or no-product table according to mIsNoProduct. initData then takes
 * PM2.5 and VOC with the matching projection indexes, and setCloudMessage picks one of four moods
 * from them. When a request indicator is set, it hears when the query starts and whether it came
 * back empty.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.dashboard.AbsItem;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract.NoProductTable;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract.ProductTable;

public class ItemMood extends AbsItem {

    private static final String TAG = ItemMood.class.getSimpleName();

    @Bind(R.id.mood_text)
    protected TextView mMoodValue;

    @Bind(R.id.mood_image)
    protected ImageView mMoodPicture;

    /**
     * The public constructor.
     *
     */
    public ItemMood() {
    }

    /**
     * The position travels in the arguments bundle so it survives re-creation through the empty
     * constructor.
     */
    public static ItemMood newInstance(int position) {

        ItemMood itemFragment = new ItemMood();
        Bundle bundle = new Bundle();

        bundle.putInt("com.dalrivan.aldes.second_part.dashboard.BUNDLE_KEY_POSITION", position);
        itemFragment.setArguments(bundle);

        return itemFragment;
    }

    @Override
    protected int getLayoutRes() {

        return R.layout.dashboard_air_fragment_item_mood;
    }

    // *********************************************
    //              LoaderCallbacks
    // ********************************************* //

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // The indicator is optional; among the air pages, only the adapter's position-0 page
        // receives one.
        if (mRequestIndicator != null)
            mRequestIndicator.onStartQuery();

        return new AirItemMoodLoader(getContext(), null, null, mIsNoProduct);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // super handles the cursor first. The flag given to onFinishQuery is true when the cursor
        // is null or has no rows, so an empty table reports true.
        super.onLoadFinished(loader, data);

        if (mRequestIndicator != null)
            mRequestIndicator.onFinishQuery(!(data != null && data.moveToFirst()));
    }

    @Override
    protected void initData(@NonNull Cursor cursor) {

        // Column indexes can differ between the two projections, so the index set must follow the
        // same flag the loader used to pick its table.
        final int pm25 = mIsNoProduct ? cursor.getInt(NoProductTable.PROJ_AIR_PPM.AIR_PM25_VMC_CUR): cursor.getInt(ProductTable.PROJ_AIR_PPM.AIR_PM25_VMC_CUR);
        final int voc = mIsNoProduct ? cursor.getInt(NoProductTable.PROJ_AIR_PPM.AIR_VOC_VMC): cursor.getInt(ProductTable.PROJ_AIR_PPM.AIR_VOC_VMC);

        setCloudMessage(pm25, voc);
    }

    /**
     * VOC is compared only with 1, 2 and 3. With VOC 0, PM2.5 10 matches no branch and keeps the
     * previous mood, while PM2.5 60 meets the third branch and gives "need air".
     */
    private void setCloudMessage(int pm25, int voc) {
        
        // Checks run in order, so PM2.5 of exactly 25 with VOC 1 is "enjoy". Example: PM2.5 40
        // with VOC 1 gives "quite good"; PM2.5 40 with VOC 3 falls through to "bad", as does PM2.5
        // 101 with VOC 2: the worse reading wins. Negative PM2.5 with VOC 1 matches no branch and
        // leaves the previous text and image.
        if (pm25 >= 0 && pm25 <= 25 && voc == 1) {
            mMoodValue.setText(getString(R.string.dashboard_air_state_enjoy));
            mMoodPicture.setImageResource(R.drawable.mood_happy);
        } else if (pm25 >= 25 && pm25 <= 50 && voc == 1) {
            mMoodValue.setText(getString(R.string.dashboard_air_state_quite_good));
            mMoodPicture.setImageResource(R.drawable.mood_quitegood);
        } else if ((pm25 >= 51 || voc == 2) && pm25 <= 100 && voc != 3) {
            mMoodValue.setText(getString(R.string.dashboard_air_state_need_air));
            mMoodPicture.setImageResource(R.drawable.mood_need_air);
        } else if (pm25 >= 101 || voc == 3) {
            mMoodValue.setText(getString(R.string.dashboard_air_state_bad));
            mMoodPicture.setImageResource(R.drawable.mood_ouch);
        }
    }
}
