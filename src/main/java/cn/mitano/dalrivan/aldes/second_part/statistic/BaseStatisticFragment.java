/*
 * An abstract fragment that shows a statistics line chart with a granularity picker, a value scale
 * and a list of items. In onCreate it builds a Retrofit ProductService with an API error handler,
 * an OAuth token interceptor and a statistics Gson converter, and it starts a cursor loader whose
 * first row goes to the subclass's initData. bindView sets up the chart, the scale, the list and
 * the picker. Choosing a granularity hides the chart and shows progress. Subclasses request data
 * through newRequestCallback, implement success and failure, and hand the results to setChartData.
 * Selecting a point shows two markers that follow the chart while it is dragged.
 */
package cn.mitano.dalrivan.aldes.second_part.statistic;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.net.ApiConnection;
import cn.mitano.dalrivan.aldes.net.OAuthTokenInterceptor;
import cn.mitano.dalrivan.aldes.net.exception.ApiErrorHandler;
import cn.mitano.dalrivan.aldes.net.exception.authentication.OAuthErrorBundle;
import cn.mitano.dalrivan.aldes.net.model.product.ProductStatistic;
import cn.mitano.dalrivan.aldes.net.service.product.ProductService;
import cn.mitano.dalrivan.aldes.second_part.dashboard.DashboardListAdapter;
import cn.mitano.dalrivan.aldes.second_part.dashboard.DashboardListItem;
import cn.mitano.dalrivan.aldes.utils.CircleMarker;
import cn.mitano.dalrivan.aldes.utils.GranularityPicker;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dalrivan.keyrnel.helpers.UIHelper;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

/**
 * This fragment contain the consumption graph and the list of informations associated to the consumption.
 */
public abstract class BaseStatisticFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener, OnChartValueSelectedListener, OnChartGestureListener, Callback<ProductStatistic>, LoaderManager.LoaderCallbacks<Cursor> {

    //region Constants
    private static final int LOADER_ID = 1211151639;
    //endregion

    //region Fields
    @Bind(R.id.circle_marker)
    protected CircleMarker mCircleMarker;
    @Bind(R.id.marker_view)
    protected MarkerView mMarkerView;
    @Bind(R.id.scale)
    protected ViewStub mScaleStub;
    @Bind(R.id.chart)
    protected LineChart mLineChart;
    @Bind(R.id.granularity_picker)
    protected GranularityPicker mGranularityPicker;
    @Bind(R.id.list_view)
    protected ListView mListView;
    @Bind(R.id.scroll)
    protected ScrollView mScrollView;
    @Bind(R.id.progress)
    protected ProgressView mProgressView;

    /**
     * Null until initListView runs; it is replaced on every call.
     */
    @Nullable
    protected DashboardListAdapter mListAdapter;
    @NonNull
    protected String[] mItemTitles;
    /**
     * Recycled at the end of initListView, so initListResources must supply a fresh array before
     * each call.
     */
    @NonNull
    protected TypedArray mItemIcons;
    @NonNull
    protected ArrayList<DashboardListItem> mItemList;
    /**
     * This and the next four labels come from the inflated scale layout in initScale, ordered from
     * the bottom line to the top.
     */
    @NonNull
    protected TextView minScale;
    @NonNull
    protected TextView secondScale;
    @NonNull
    protected TextView thirdScale;
    @NonNull
    protected TextView fourthScale;
    @NonNull
    protected TextView maxScale;
    private RestAdapter.Builder mRetrofitBuilder;
    @NonNull
    protected ProductService mProductService;
    /**
     * The last and first entries of the first data set, kept by setChartData as reference points
     * for marker placement while dragging.
     */
    private Entry mLastEntry;
    private Entry mFirstEntry;
    /**
     * Pixel distances along x from the selected point to the last and first entries, measured in
     * onValueSelected and reused by onChartTranslate.
     */
    private float mDistanceBetweenSelectedPointAndLast;
    private float mDistanceBetweenSelectedPointAndFirst;
    /** Counts the statistics requests, so only the answer to the latest one is drawn. */
    private int mRequestCount;

    /**
     * Cleared by setChartData, so no old point is moved after new data is drawn.
     */
    @Nullable
    protected StatsEntry mSelectedEntry;

    protected boolean isFilterGood = true;
    //endregion

    /**
     * The callback of a new statistics request. A late answer to an earlier request is dropped, so
     * it cannot be drawn as the granularity selected since; failures are passed on as they come.
     */
    protected Callback<ProductStatistic> newRequestCallback() {
        // For example, the first request captures 1 and the second captures 2. If the answer to
        // the first request arrives after the second has started, it sees 1 != 2 and is dropped.
        final int request = ++mRequestCount;
        return new Callback<ProductStatistic>() {
            @Override
            public void success(ProductStatistic productStatistic, Response response) {
                if (request == mRequestCount) {
                    BaseStatisticFragment.this.success(productStatistic, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures are not checked against the request number.
                BaseStatisticFragment.this.failure(error);
            }
        };
    }

    //region override LifeCycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItemList = new ArrayList<>();
        mRetrofitBuilder = AldesApplication.get(getContext()).getRetrofitBuilder();
        // The error handler is given OAuthErrorBundle, and the interceptor receives the token data
        // saved at the time the service is built.
        mProductService = mRetrofitBuilder.setErrorHandler(new ApiErrorHandler(getContext(), OAuthErrorBundle.class)).setRequestInterceptor(
                new OAuthTokenInterceptor(AldesApplication.getDataSaver().getTokenData())).setConverter(new GsonConverter(ApiConnection.getStatisticGenericGson())).build()
                .create(ProductService.class);
        // The loader lives on the activity's loader manager with this fragment as its callbacks,
        // so onDestroy has to remove it.
        getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the activity-level loader would outlive the fragment and keep calling back
        // into it.
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
    }

    //endregion

    //region override layout stuff
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_consumption;
    }

    @Override
    protected void bindView(View root) {
        super.bindView(root);
        // initScale needs the bound stub. initListResources must run before initListView because
        // it fills the titles and icons that initListView reads.
        initGraph();
        initScale();

        initListResources(getResources());
        initListView();
        mGranularityPicker.setOnCheckedChangeListener(this);
        // Restores the granularity that onPause saved. The listener is registered just before this
        // call.
        mGranularityPicker.setSelected(SharedPrefUtils.getGranularityID(getContext()));
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Autoscroll to the top of the scrollview when it is loaded, once: later layouts
                // must not undo the user's scrolling
                if (mScrollView != null) {
                    // The null check covers a layout pass that arrives after the views have been
                    // unbound.
                    mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mScrollView.fullScroll(View.FOCUS_UP);
                }
            }
        });
    }

    /**
     * Layout inflated into the scale stub. It must contain the five scale label ids.
     */
    @LayoutRes
    protected abstract int getScaleLayout();

    /**
     * Must set mItemTitles and mItemIcons with matching indexes, because initListView pairs them
     * by position.
     */
    protected abstract void initListResources(@NonNull Resources resources);

    protected void initGraph() {
        mLineChart.setDescription(null);
        mLineChart.setNoDataText("");

        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.setOnChartGestureListener(this);

        mLineChart.setGridBackgroundColor(0);
        mLineChart.setBorderColor(Color.WHITE);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setDrawGridBackground(true);
        mLineChart.setDragEnabled(true);
        // Users can drag but cannot zoom, so the zoom set in setChartData stays as it is.
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setExtraOffsets(0, 0, 0, 0);
        mLineChart.getLegend().setEnabled(false);

        mLineChart.getAxisLeft().setEnabled(true);
        mLineChart.getAxisLeft().setDrawLabels(false);
        mLineChart.getAxisLeft().setStartAtZero(true);
        mLineChart.getAxisLeft().setGridColor(Color.WHITE);
        // Five forced grid lines starting at zero, one for each of the five scale labels. The
        // values are drawn by the scale instead of axis labels.
        mLineChart.getAxisLeft().setLabelCount(5, true);

        // Hide right axis
        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.getXAxis().setEnabled(true);
        mLineChart.getXAxis().setGridColor(Color.WHITE);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setXOffset(0);
        mLineChart.getXAxis().setSpaceBetweenLabels(0);

        mLineChart.getXAxis().setTextColor(Color.WHITE);
    }

    private void initScale() {
        mScaleStub.setLayoutResource(getScaleLayout());
        // A ViewStub can be inflated only once, so the scale views are found here and then reused.
        View scale = mScaleStub.inflate();
        minScale = (TextView) scale.findViewById(R.id.min_scale);
        secondScale = (TextView) scale.findViewById(R.id.second_scale);
        thirdScale = (TextView) scale.findViewById(R.id.third_scale);
        fourthScale = (TextView) scale.findViewById(R.id.fourth_scale);
        maxScale = (TextView) scale.findViewById(R.id.max_scale);
        // The scale stays hidden until setChartData receives data.
        mScaleStub.setVisibility(View.GONE);
    }

    /**
     * Fills the list view with one item per title and icon.
     */
    protected void initListView() {
        int length = mItemTitles.length;
        int drawableResId;

        // The list outlives the view, so a recreated view must not add the titles again.
        mItemList.clear();
        for (int i = 0; i < length; i++) {
            // An icon slot without a resource gives -1.
            drawableResId = mItemIcons.getResourceId(i, -1);
            mItemList.add(new DashboardListItem(getContext(), mItemTitles[i], drawableResId, i));
        }
        mItemIcons.recycle();

        mListAdapter = new DashboardListAdapter(getContext(), mItemList);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setDivider(null);
    }

    protected void setChartData(@NonNull LineData data) {
        mLineChart.clear();
        mSelectedEntry = null;
        // Data with no y values hides the scale and leaves the chart cleared.
        if (data.getYValCount() > 0) {
            mScaleStub.setVisibility(View.VISIBLE);

            mLineChart.setData(data);

            // Uses the total y count as an index into the first data set, which is correct when
            // the data holds one set as built by getData.
            int lastValue = data.getYValCount() - 1;

            LineDataSet lineDataSet = data.getDataSets().get(0);
            mLastEntry = lineDataSet.getYVals().get(lastValue);
            mFirstEntry = lineDataSet.getYVals().get(0);

            mLineChart.fitScreen();
            // fitScreen resets the zoom first, so this zoom is absolute. With 20 x values the
            // factor is 20 / 4 = 5 in integer math, leaving about four points in view.
            mLineChart.zoom(data.getXValCount() / 4, 0, 0, 0);
            // Scrolls so the newest entry is in view.
            mLineChart.centerViewTo(lastValue, mLastEntry.getVal(), YAxis.AxisDependency.LEFT);
        }
        else {
            mScaleStub.setVisibility(View.GONE);
        }
    }

    /**
     * colorIndex is used as a color resource id and resolved through ContextCompat.
     */
    protected LineData getData(List<String> xValues, ArrayList<Entry> yValues, int colorIndex) {
        LineDataSet lineDataSet = new LineDataSet(yValues, null);

        lineDataSet.setLineWidth(1.75f);
        lineDataSet.setCircleSize(4f);
        lineDataSet.setColor(ContextCompat.getColor(getContext(), colorIndex));
        lineDataSet.setCircleColor(Color.WHITE);
        // A transparent highlight hides the library's highlight lines, and the custom markers
        // stand in for them.
        lineDataSet.setHighLightColor(0);
        lineDataSet.setDrawValues(false);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xValues, dataSets);
        return data;
    }
    //endregion

    //region Override

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // Assumes every entry in the chart is a StatsEntry; any other Entry type throws on this
        // cast.
        mSelectedEntry = ((StatsEntry) e);

        float currentPos = mLineChart.getPosition(mSelectedEntry, YAxis.AxisDependency.LEFT).x;
        float lastPos = mLineChart.getPosition(mLastEntry, YAxis.AxisDependency.LEFT).x;
        float firstPos = mLineChart.getPosition(mFirstEntry, YAxis.AxisDependency.LEFT).x;

        // Example: if first is at 40 px, the selection at 200 px and last at 600 px, the distances
        // are 400 px to last and 160 px to first.
        mDistanceBetweenSelectedPointAndLast = lastPos - currentPos;
        mDistanceBetweenSelectedPointAndFirst = currentPos - firstPos;

        // Set marker data
        PointF point = mLineChart.getPosition(mSelectedEntry, YAxis.AxisDependency.LEFT);
        mCircleMarker.setVisibility(View.VISIBLE);
        mMarkerView.setVisibility(View.VISIBLE);
        mCircleMarker.setPoint(point);
        mMarkerView.setPoint(point);
        mMarkerView.refreshContent(mSelectedEntry);
    }

    @Override
    public void onNothingSelected() {
        mCircleMarker.setVisibility(View.INVISIBLE);
        mMarkerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

        // Does nothing until data is drawn and a point has been selected.
        if (mSelectedEntry != null && mLastEntry != null && mFirstEntry != null) {

            float lastXPosition = mLineChart.getPosition(mLastEntry, YAxis.AxisDependency.LEFT).x;
            float firstXPosition = mLineChart.getPosition(mFirstEntry, YAxis.AxisDependency.LEFT).x;

            // If both ends still lie beyond 10 dp from the chart edges, the markers follow the
            // point's real position. For example, with a width of 1000 px and 10 dp = 30 px, last
            // at 990 and first at 10 qualify.
            if (lastXPosition >= mLineChart.getWidth() - UIHelper.convertDpToPixels(10, getContext())
                    && firstXPosition <= UIHelper.convertDpToPixels(10, getContext())) {
                PointF point = mLineChart.getPosition(mSelectedEntry, YAxis.AxisDependency.LEFT);
                mCircleMarker.updatePoint(point.x);
                mMarkerView.updatePoint(point.x);
            }
            else {
                // translating to the left
                if (dX < 0) {
                    // Once an end has reached the edge, the marker is placed by its saved distance
                    // from the last entry. With 1000 px, 30 px and a distance of 400 that is 570
                    // px.
                    mCircleMarker.updatePoint(mLineChart.getWidth() - UIHelper.convertDpToPixels(10, getContext()) - mDistanceBetweenSelectedPointAndLast);
                    mMarkerView.updatePoint(mLineChart.getWidth() - UIHelper.convertDpToPixels(10, getContext()) - mDistanceBetweenSelectedPointAndLast);
                }
                else {
                    // When dragging right, the marker is placed by its distance from the first
                    // entry plus the 10 dp margin.
                    mCircleMarker.updatePoint(mDistanceBetweenSelectedPointAndFirst + UIHelper.convertDpToPixels(10, getContext()));
                    mMarkerView.updatePoint(mDistanceBetweenSelectedPointAndFirst + UIHelper.convertDpToPixels(10, getContext()));
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hides both markers, the scale and the chart, and shows progress while the newly chosen
        // granularity loads.
        mCircleMarker.setVisibility(View.INVISIBLE);
        mMarkerView.setVisibility(View.INVISIBLE);
        mScaleStub.setVisibility(View.GONE);
        mLineChart.setVisibility(View.INVISIBLE);
        mProgressView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here so that bindView can restore the same granularity next time.
        SharedPrefUtils.setGranularityID(getContext(), mGranularityPicker.getSelectedID());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor is ignored. Otherwise initData gets the cursor positioned on its
        // first row.
        if (data != null && data.moveToFirst()) {
            initData(data);
        }
    }

    protected abstract void initData(@NonNull Cursor cursor);

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
    //endregion


}
