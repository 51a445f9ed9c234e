/*
 * Shows one dashboard tile with the trend of the PM2.5 reading as an arrow image and a matching
 * label. newInstance stores the position, and onCreateLoader builds an AirItemProgressLoader.
 * initData compares the current and previous values from the cursor, both read through the
 * projection picked by the inherited mIsNoProduct flag, and sets the arrow and label from that
 * comparison.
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

/**
 * PPM Evolution Item view.
 */
public class ItemProgress extends AbsItem {

    private static final String TAG = ItemProgress.class.getSimpleName();

    @Bind(R.id.progress_image)
    protected ImageView mProgressImage;
    @Bind(R.id.progress_text)
    protected TextView mProgressText;

    /**
     * Instantiates a new fragment.
     *
     * @param position Order of the item in the complete screen
     * @return A new PPM Evolution item fragment
     */
    public static ItemProgress newInstance(int position) {
        ItemProgress fragment = new ItemProgress();

        Bundle bundle = new Bundle();
        // The position is stored under the same key string the other air items use, so it survives
        // fragment re-creation.
        bundle.putInt("com.dalrivan.aldes.second_part.dashboard.BUNDLE_KEY_POSITION", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dashboard_air_fragment_item_progress;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // The id and args are unused; only the flag changes how the loader is constructed.
        return new AirItemProgressLoader(getContext(), null, null, mIsNoProduct);
    }

    @Override
    protected void initData(@NonNull final Cursor cursor) {
        final int ppmCurrentValue;
        final int ppmPreviousValue;
        // Both values come from the same projection, so current and previous are always compared
        // within one table.
        if (mIsNoProduct) {
            ppmCurrentValue = cursor.getInt(NoProductTable.PROJ_AIR_PROGRESS.AIR_PM25_VMC_CUR);
            ppmPreviousValue = cursor.getInt(NoProductTable.PROJ_AIR_PROGRESS.AIR_PM25_VMC_PREV);
        } else {
            ppmCurrentValue = cursor.getInt(ProductTable.PROJ_AIR_PROGRESS.AIR_PM25_VMC_CUR);
            ppmPreviousValue = cursor.getInt(ProductTable.PROJ_AIR_PROGRESS.AIR_PM25_VMC_PREV);
        }

        /** Inverse: positive is bad, negative is good ! */

        if (ppmCurrentValue > ppmPreviousValue) {
            // A rise, for example current 40 against previous 35, lands here and shows the
            // decrease arrow with the decreasing-quality label.
            mProgressImage.setImageResource(R.drawable.arrow_decrease);
            mProgressText.setText(getString(R.string.dashboard_air_quality_decreasing));
        } else if (ppmCurrentValue <= ppmPreviousValue) {
            // Equal values, for example 30 and 30, land here and show the increase arrow. Once the
            // first test is false this condition always holds, so exactly one branch runs for
            // every cursor.
            mProgressImage.setImageResource(R.drawable.arrow_increase);
            mProgressText.setText(getString(R.string.dashboard_air_quality_increasing));
        }
    }
}
