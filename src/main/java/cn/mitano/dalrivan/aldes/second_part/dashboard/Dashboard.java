/*
 * Base fragment for the air and water product dashboards: a pager of item pages with a dot
 * indicator, a titled icon list, and a set of mode buttons keyed by view id. onCreate reads the
 * product type and builds the Retrofit product service. bindView then picks the page adapter and
 * transformer for that type and asks the subclass to fill resources, buttons and the latest mode.
 * Pages report query progress through RequestIndicator, and the host activity, as ProductUpdate,
 * runs product refreshes whose outcome arrives from ProductUpdateReceiver while resumed. Checking
 * a mode button sends a mode command whose reply either persists the mode or restores the previous
 * button.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.TokenData;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.net.ApiConnection;
import cn.mitano.dalrivan.aldes.net.OAuthTokenInterceptor;
import cn.mitano.dalrivan.aldes.net.exception.ApiErrorHandler;
import cn.mitano.dalrivan.aldes.net.exception.product.GetProductsErrorBundle;
import cn.mitano.dalrivan.aldes.net.model.command.BasicCommand;
import cn.mitano.dalrivan.aldes.net.service.product.ProductService;
import cn.mitano.dalrivan.aldes.pop_in.PopInHolidaysFragment;
import cn.mitano.dalrivan.aldes.second_part.dashboard.air.AirItemAdapter;
import cn.mitano.dalrivan.aldes.second_part.dashboard.air.DashboardAirFragment;
import cn.mitano.dalrivan.aldes.second_part.dashboard.water.DashboardWaterFragment;
import cn.mitano.dalrivan.aldes.second_part.dashboard.water.WaterItemAdapter;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;
import cn.mitano.dalrivan.aldes.utils.AirPageTransformer;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.DashboardButton;
import cn.mitano.dalrivan.aldes.utils.ModeFactory;
import cn.mitano.dalrivan.aldes.utils.ProductType;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;
import cn.mitano.dalrivan.aldes.utils.WaterPageTransformer;

import com.dalrivan.keyrnel.helpers.UIHelper;
import com.dalrivan.keyrnel.view_pager_lib.CirclePageIndicator;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public abstract class Dashboard extends BaseFragment implements DashboardButton.OnCheckedChangeListener,
        AbsItem.RequestIndicator, AdapterView.OnItemClickListener, PopInHolidaysFragment.HolidayDateChanged, ProductUpdateReceiver.OnFetchProductListener,
        Callback<Void> {

    /**
     * Argument key for the product type read in onCreate; without arguments mType stays 0.
     */
    protected static final String BUNDLE_PRODUCT_TYPE = "com.dalrivan.aldes.second_part.dashboard.BUNDLE_PRODUCT_TYPE";

    @Bind(R.id.list_view) protected ListView mListView;
    @Bind(R.id.view_pager) protected ViewPager mPager;
    @Bind(R.id.indicator) protected CirclePageIndicator mIndicator;
    @Bind(R.id.loadingProgress) protected ProgressView mLoadingView;
    @Bind(R.id.retry_btn) protected ImageButton mRetryButton;
    @Bind(R.id.holidays) protected DashboardButton holidaysMode;
    @Bind(R.id.demo_title) protected TextView mDemoTitle;
    @Bind(R.id.info_title) protected TextView mInfoTitle;

    /**
     * Filled by initListResources and read index by index in initListView; the icon array is
     * recycled there, so it serves a single list build.
     */
    protected TypedArray mItemIcons;
    protected String[] mItemTitles;

    protected ArrayList<DashboardListItem> mItemList;
    protected ItemAdapter mItemAdapter;
    protected DashboardListAdapter mDashboardListAdapter;

    /**
     * Mode buttons keyed by their view id, filled by initSparseArray; ascending key order drives
     * getSelectedButtonId and uncheckedOther.
     */
    protected SparseArray<DashboardButton> mDashboardButtons;
    protected boolean isFilterGood = true;

    private ProductUpdate mProductUpdate;
    private ProductUpdateReceiver mProductUpdateReceiver;
    /** Indicate whether product is empty in DataBase or not */
    private boolean mIsProductEmpty = true;
    protected boolean mIsNoProduct;
    protected int mType;

    private ProductService mProductService;
    /**
     * Mode of the last command sent, saved by success when the server accepts it.
     */
    private int mSelectedMode;
    /**
     * Button to recheck if a mode command fails; set in bindView and before each new selection.
     */
    private int mSelectedButtonId;

    @StringRes
    protected abstract int getErrorConnectionMessage();
    protected abstract void initListResources(@NonNull Resources res);
    protected abstract void dashboardButton(int buttonId);
    protected abstract void checkLatestSelectedMode();
    protected abstract void initSparseArray();
    protected abstract void bindCheckChangedListeners();
    protected abstract void unbindCheckChangedListeners();

    /**
     * Implemented by the host activity to run product refreshes; the to-update flag is set here
     * after a failed fetch and cleared after a successful one.
     */
    public interface ProductUpdate {

        void updateProduct(boolean isProductEmpty);
        boolean isProductToUpdate();
        void setProductToUpdate(boolean toUpdate);

    }

    /**
     * Picks the air or water subclass by type, sending each no-product variant to the same
     * subclass as its product type; any other type yields null.
     */
    public static Dashboard newInstance(@ProductType int type) {
        Dashboard dashboard = null;
        switch (type) {
            case Constants.WATER_TYPE:
            case Constants.NO_PRODUCT_WATER_TYPE:
                dashboard = DashboardWaterFragment.newInstance(type);
                break;
            case Constants.AIR_TYPE:
            case Constants.NO_PRODUCT_AIR_TYPE:
                dashboard = DashboardAirFragment.newInstance(type);
                break;
        }
        return dashboard;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is optional; without it, update requests, fetch results and retries
        // are skipped.
        if (context instanceof ProductUpdate) {
            mProductUpdate = (ProductUpdate) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItemList = new ArrayList<>();
        mProductUpdateReceiver = ProductUpdateReceiver.newInstance();

        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt(BUNDLE_PRODUCT_TYPE);
        }

        mIsNoProduct = (mType == Constants.NO_PRODUCT_WATER_TYPE) || (mType == Constants.NO_PRODUCT_AIR_TYPE);

        initRetrofit();
    }

    /**
     * Builds the product service from the application's Retrofit builder, adding the OAuth
     * interceptor for the stored token, product-error handling and the indicator Gson converter;
     * changeMode and onHolidayDateChange need it to have run.
     */
    private void initRetrofit() {
        TokenData tokenData = AldesApplication.getDataSaver().getTokenData();
        RestAdapter.Builder builder = AldesApplication.get(getContext()).getRetrofitBuilder();
        RestAdapter restAdapter = builder
                .setRequestInterceptor(new OAuthTokenInterceptor(tokenData))
                .setErrorHandler(new ApiErrorHandler(getContext(), GetProductsErrorBundle.class))
                .setConverter(new GsonConverter(ApiConnection.getIndicatorGenericGson()))
                .build();

        mProductService = restAdapter.create(ProductService.class);
    }

    @Override
    protected void bindView(View view) {

        // Only these four types set an adapter and transformer, so mType must be one of them
        // before the adapter is used below.
        switch (mType) {
            case Constants.NO_PRODUCT_AIR_TYPE:
            case Constants.AIR_TYPE:
                mItemAdapter = new AirItemAdapter(getChildFragmentManager());

                mPager.setPageTransformer(true, new AirPageTransformer());
                break;
            case Constants.NO_PRODUCT_WATER_TYPE:
            case Constants.WATER_TYPE:
                mItemAdapter = new WaterItemAdapter(getChildFragmentManager());
                mPager.setPageTransformer(true, new WaterPageTransformer());
                break;
        }
        mItemAdapter.setRequestIndicator(this);
        mPager.setAdapter(mItemAdapter);
        // Keeps up to four pages on each side of the current one in place instead of rebuilding
        // them while swiping.
        mPager.setOffscreenPageLimit(4);

        mIndicator.setViewPager(mPager);
        mIndicator.setPageColor(ContextCompat.getColor(getContext(), R.color.pager_indicator));
        mIndicator.setStrokeWidth(0);
        mIndicator.setRadius(getContext().getResources().getDimension(R.dimen.indicator_radius));

        if (mIsNoProduct) {
            mDemoTitle.setVisibility(View.VISIBLE);
        }

        // Order matters: buttons must exist before defineButtonsStates and
        // checkLatestSelectedMode, and list resources before initListView.
        initSparseArray();

        Resources res = getResources();
        initListResources(res);

        initListView();

        defineButtonsStates();

        checkLatestSelectedMode();

        // With 0 as the new id, this records whichever button checkLatestSelectedMode left
        // checked, or 0 if none is.
        mSelectedButtonId = getSelectedButtonId(0);

    }

    /**
     * Builds one row per title with the icon at the same index, using -1 when that entry has no
     * resource, and only position 0 shows the top divider. It then recycles the icon array, so
     * mItemIcons must not be read again.
     */
    protected void initListView() {

        int titleSize = mItemTitles.length;

        for (int i = 0; i < titleSize; i++) {
            mItemList.add(new DashboardListItem(getContext(), mItemTitles[i], mItemIcons.getResourceId(i, -1), i));
        }
        mItemIcons.recycle();

        mDashboardListAdapter = new DashboardListAdapter(getContext(), mItemList);
        mListView.setAdapter(mDashboardListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setDivider(null);
    }

    /**
     * Defines whenever a button should be enable or disable.
     * Without a product all buttons are disabled.
     * If Network is not available, disable all buttons.
     */
    protected void defineButtonsStates() {
        int size = mDashboardButtons.size();

        for (int i = 0; i < size; i++) {
            int buttonKey = mDashboardButtons.keyAt(i);
            DashboardButton button = mDashboardButtons.get(buttonKey);

            // Example: with a product and no network, an enabled button is disabled, and
            // onNetworkChange enables it again on reconnection; with no product the second branch
            // never runs, so buttons stay off.
            if (mIsNoProduct && button.isEnableMode()) {
                button.setEnableMode(false);
            } else if ((button.isEnableMode() != mIsNetworkAvailable) && !mIsNoProduct) {
                button.setEnableMode(mIsNetworkAvailable);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listener and receiver exist only between onResume and onPause, so fetch results
        // broadcast while paused are not handled here.
        mProductUpdateReceiver.setOnFetchProductListener(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mProductUpdateReceiver, ProductUpdateReceiver.intentFilter());
    }

    @Override
    public void onPause() {
        super.onPause();
        mProductUpdateReceiver.removeOnFetchProductListener();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mProductUpdateReceiver);
    }

    /**
     * A page started loading: show the spinner with the loading message, and hide the pager,
     * indicator and retry button.
     */
    @Override
    public void onStartQuery() {
        showLoadingView();
        hideContent();
        hideRetryView();
        mInfoTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishQuery(boolean isEmpty) {
        mIsProductEmpty = isEmpty;

        if (mProductUpdate != null && mProductUpdate.isProductToUpdate()) {
            mProductUpdate.updateProduct(isEmpty);

            showLoadingView();
            hideContent();
            hideRetryView();
            mInfoTitle.setVisibility(View.VISIBLE);
        } else {
            hideLoadingView();
            showContent();
            hideRetryView();
            mInfoTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onProductFetchSuccess() {
        if (mProductUpdate != null) {
            mProductUpdate.setProductToUpdate(false);
        }

        // Listeners are detached while checkLatestSelectedMode rechecks buttons, so matching them
        // to the stored mode does not run onCheckedChanged.
        unbindCheckChangedListeners();
        checkLatestSelectedMode();
        bindCheckChangedListeners();

        hideLoadingView();
        hideRetryView();
        showContent();
        mInfoTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * Every failure toasts the message and flags the product for another update. A 401 then ends
     * the session: it wipes stored products and the access token before opening FirstPartActivity.
     */
    @Override
    public void onProductFetchFailed(int statusCode, String message) {

        Activity activity = getActivity();

        UIHelper.ToastMe(activity, message);

        //Tell Dashboard to update product
        if (mProductUpdate != null) {
            mProductUpdate.setProductToUpdate(true);
        }

        if (statusCode == 401) {
            //Remove all Data concerning the last ProductOrientation
            ContentResolver cr = getContext().getContentResolver();
            cr.delete(AldesContract.ProductTable.buildUri(), null, null);

            //Reset Token
            TokenData tokenData = AldesApplication.getDataSaver().getTokenData();
            tokenData.setAccessToken(null);

            // finish closes this activity, so back does not return to the dashboard after the
            // session ends.
            activity.startActivity(new Intent(activity, FirstPartActivity.class));
            activity.finish();
            return;
        }

        //Offer a retry only when no product is stored yet, otherwise keep showing content
        if (mIsProductEmpty) {
            showRetryView();
            hideLoadingView();
            hideContent();
            mInfoTitle.setVisibility(View.VISIBLE);
        } else {
            hideRetryView();
            hideLoadingView();
            showContent();
            mInfoTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each helper toggles one part of the screen; callers combine them with mInfoTitle's
     * visibility to form the loading, retry and content states.
     */
    protected void showContent() {
        mPager.setVisibility(View.VISIBLE);
        mIndicator.setVisibility(View.VISIBLE);
    }

    protected void hideContent() {
        mPager.setVisibility(View.GONE);
        mIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * The loading and retry helpers also write mInfoTitle's text, so whichever runs last decides
     * the message shown.
     */
    protected void showLoadingView() {
        mInfoTitle.setText(getString(R.string.dashboard_loading_message));
        mLoadingView.start();
    }

    protected void hideLoadingView() {
        mLoadingView.stop();
    }

    protected void showRetryView() {
        mInfoTitle.setText(getString(R.string.dashboard_error_retry_message));
        mRetryButton.setVisibility(View.VISIBLE);
    }

    protected void hideRetryView() {
        mRetryButton.setVisibility(View.GONE);
    }

    @OnClick(R.id.retry_btn)
    public void onRetryClick() {
        if (mProductUpdate != null) {
            mProductUpdate.updateProduct(mIsProductEmpty);

            hideRetryView();
            showLoadingView();
        }
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        if (!mIsNetworkAvailable) {
            UIHelper.ToastMe(getContext(), getString(getErrorConnectionMessage()));
            return;
        }

        if (isChecked) {
            // Read before unchecking the others, so it records the previous selection, not the new
            // one (already checked, so skipped).
            mSelectedButtonId = getSelectedButtonId(view.getId());

            dashboardButton(view.getId());
            uncheckedOther(view.getId());
        }
    }

    /**
     * Returns the first checked button other than newButtonId, in ascending key order; e.g. with
     * keys 10 and 20 where 10 is checked, checking 20 returns 10.
     */
    private int getSelectedButtonId(@IdRes int newButtonId) {

        int size = mDashboardButtons.size();
        for (int i = 0; i < size; i++) {
            int key = mDashboardButtons.keyAt(i);
            if (mDashboardButtons.get(key).isChecked() && key != newButtonId) {
                return key;
            }
        }
        // newButtonId when no other button is checked (0 from bindView); failure then looks up
        // that key in the buttons array.
        return newButtonId;
    }

    /**
     * Unchecks every button except viewId, whose own state is left as it is.
     */
    protected void uncheckedOther(@IdRes int viewId) {
        int size = mDashboardButtons.size();

        for (int i = 0; i < size; i++) {
            int buttonKey = mDashboardButtons.keyAt(i);
            if (buttonKey != viewId) {
                mDashboardButtons.get(buttonKey).setChecked(false);
            }
        }
    }

    @OnClick(R.id.holidays)
    public void onClickHolidays() {
        // No-product dashboards ignore holiday clicks.
        if (mIsNoProduct) {
            return;
        }

        // An already-checked holidays button is passed to onCheckedChanged directly, so a repeat
        // click still runs the selection path for it.
        if (holidaysMode.isChecked()) {
            onCheckedChanged(holidaysMode, true);
        }
        holidaysMode.setChecked(true);
    }

    @Override
    public void onNetworkChange(boolean isNetworkAvailable) {
        super.onNetworkChange(isNetworkAvailable);

        defineButtonsStates();
    }

    /**
     * Sends a single-option command for mode, addressed to the stored product's reference name.
     * The reply comes back to success or failure on this fragment, and both rely on mSelectedMode
     * set here.
     */
    public void changeMode(int mode) {
        mSelectedMode = mode;
        List<String> options = Arrays.asList(ModeFactory.getMode(mode));
        BasicCommand basicCommand = new BasicCommand(options);

        String referenceName = AldesApplication.getDataSaver().getProductData().getReferenceName();

        mProductService.changeBasicMode(referenceName, basicCommand, this);
    }

    @Override
    public void onHolidayDateChange(String startDate, String endDate) {

        String mode = ModeFactory.getMode(Constants.MODE_HOLIDAY);
        mSelectedMode = Constants.MODE_HOLIDAY;
        List<String> options = Arrays.asList(mode, startDate, endDate);
        BasicCommand basicCommand = new BasicCommand(options);

        String referenceName = AldesApplication.getDataSaver().getProductData().getReferenceName();

        mProductService.changeBasicMode(referenceName, basicCommand, this);
    }

    @Override
    public void success(Void aVoid, Response response) {
        SharedPrefUtils.setSelectedMode(getContext(), mSelectedMode);
    }

    @Override
    public void failure(RetrofitError error) {
        UIHelper.ToastMe(getContext(), getString(R.string.dashboard_error_mode_change));

        // On failure the previously checked button is rechecked and all others cleared, listeners
        // detached as in onProductFetchSuccess so the restore sends no new mode command.
        unbindCheckChangedListeners();
        mDashboardButtons.get(mSelectedButtonId).setChecked(true);
        uncheckedOther(mSelectedButtonId);
        bindCheckChangedListeners();
    }
}
