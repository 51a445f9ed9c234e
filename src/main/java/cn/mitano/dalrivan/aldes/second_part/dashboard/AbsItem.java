/*
 * Base for the dashboard page fragments that load their data from a cursor through the activity's
 * loader manager. onCreate reads the page position from the arguments, works out from the stored
 * product type whether this is a no-product page, and starts a loader whose id is offset by that
 * position. Subclasses supply onCreateLoader, and they receive the first row of each non-empty
 * result through initData.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.utils.Constants;

public abstract class AbsItem extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Base id; adding the page position gives each page its own loader in the shared activity
     * loader manager, e.g. position 2 uses 1510301444.
     */
    private static final int LOADER_ID = 1510301442;

    protected static final String BUNDLE_KEY_POSITION = "com.dalrivan.aldes.second_part.dashboard.BUNDLE_KEY_POSITION";

    private int mPositionOffset;

    protected int mType;

    protected boolean mIsNoProduct;

    protected Cursor mCursor;

    protected RequestIndicator mRequestIndicator;

    /**
     * Receives the start and end of a page's query; Dashboard implements it.
     */
    public interface RequestIndicator {

        void onStartQuery();
        void onFinishQuery(boolean error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPositionOffset = arguments.getInt(BUNDLE_KEY_POSITION);
        }
        mType = AldesApplication.getDataSaver().getProductData().getType();
        mIsNoProduct = mType == Constants.NO_PRODUCT_AIR_TYPE || (mType == Constants.NO_PRODUCT_WATER_TYPE);
        getActivity().getSupportLoaderManager()
                .initLoader(LOADER_ID + mPositionOffset, null, this);
    }

    public void setRequestIndicator(RequestIndicator requestIndicator) {
        mRequestIndicator = requestIndicator;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Ignores results for other ids and null or empty cursors; in those cases initData is not
        // called and mCursor keeps its earlier value.
        if (loader.getId() == LOADER_ID + mPositionOffset) {
            if (data != null && data.moveToFirst()) {
                mCursor = data;
                initData(mCursor);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mCursor = null;

    }

    protected abstract void initData(@NonNull Cursor cursor);

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCursor = null;
        // The loader belongs to the activity, so it is destroyed here or it would outlive this
        // page.
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID + mPositionOffset);
    }
}
