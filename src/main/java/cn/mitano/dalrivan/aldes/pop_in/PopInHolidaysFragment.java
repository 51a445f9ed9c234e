/*
 * Lets the user pick a start and end date-time for holidays mode, saves both to shared preferences
 * and reports them to an optional HolidayDateChanged listener. onCreate builds one
 * DateTimeController per end, and their set-listeners refresh the button labels; bindView then
 * loads any saved times into the controllers. Save checks the interval in whole minutes, stores
 * both times in milliseconds, passes API-formatted strings to the listener and dismisses the
 * parent PopInWindow. Delete stores zero for both times and reports epoch-zero dates. The parent
 * fragment must be a PopInWindow, since both buttons cast to it.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.utils.CalendarHelper;
import cn.mitano.dalrivan.aldes.utils.DateTimeController;
import cn.mitano.dalrivan.aldes.utils.OnDateTimeSetListener;
import cn.mitano.dalrivan.aldes.utils.ProductType;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import com.dalrivan.keyrnel.helpers.UIHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * Fragment to set the holidays mode of the device.
 */

public class PopInHolidaysFragment extends BaseFragment {

    private static final String TAG = PopInHolidaysFragment.class.getSimpleName();
    /**
     * Argument key for the product type; onCreate reads it back with getInt, so the fragment needs
     * the bundle that newInstance sets.
     */
    private static final String BUNDLE_TYPE = "com.dalrivan.aldes.pop_in.BUNDLE_TYPE";

    private DateTimeController fromController;
    private DateTimeController toController;

    @Bind(R.id.from_button) protected Button fromButton;
    @Bind(R.id.to_button) protected Button toButton;
    @Bind(R.id.scrollView) protected ScrollView mScrollView;
    @Bind(R.id.hand) protected ImageView mHandImageView;

    private HolidayDateChanged mDateChanged;
    private int mType;


    /**
     * Receives the start and end as strings from CalendarHelper.getFormattedStringForAPI, after a
     * valid save or after a delete.
     */
    public interface HolidayDateChanged{
        void onHolidayDateChange(String from, String to);
    }

    public static PopInHolidaysFragment newInstance(@ProductType int product) {
        PopInHolidaysFragment fragment = new PopInHolidaysFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TYPE, product);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is only non-null when the fragment comes from newInstance.
        mType = getArguments().getInt(BUNDLE_TYPE);
        boolean is24HourFormat = DateFormat.is24HourFormat(getContext());
        // Both controllers start at the current time and share the same 24-hour setting and dialog
        // colour.
        fromController = new DateTimeController(getActivity().getFragmentManager(),
                Calendar.getInstance(),
                is24HourFormat,
                ContextCompat.getColor(getContext(), R.color.background_darker));

        toController = new DateTimeController(getActivity().getFragmentManager(),
                Calendar.getInstance(),
                is24HourFormat,
                ContextCompat.getColor(getContext(), R.color.background_darker));

        fromController.setOnDateTimeSetListener(new OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet() {
                updateFromButton();
                // After the user sets a start, the end picker gets that start as its minimum.
                toController.setMinCalendar(fromController.getCalendar());
            }
        });

        toController.setOnDateTimeSetListener(new OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet() {
                updateToButton();
            }
        });
    }

    /**
     * Optional; while it is null, save and delete still write preferences and close the window,
     * but report nothing.
     */
    public void setHolidayListener(HolidayDateChanged dateChanged){
        mDateChanged = dateChanged;
    }

    @Override
    protected void bindView(View rootView) {
        // Runs on every layout pass and hides the hand image as soon as UIHelper.canScroll reports
        // the scroll view can scroll; nothing here shows it again.
        ViewTreeObserver vto = mScrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (UIHelper.canScroll(mScrollView)) {
                    mHandImageView.setVisibility(View.GONE);
                }
            }
        });

        long savedFromTime = SharedPrefUtils.getHolidaysModeFromDate(getContext());
        long savedToTime = SharedPrefUtils.getHolidaysModeToDate(getContext());

        // Only positive stored values are loaded, because delete stores 0 to mean "no date". A
        // button with nothing loaded keeps its layout text until the user picks a date.
        if(savedFromTime > 0){
            Date date = new Date(savedFromTime);
            fromController.getCalendar().setTime(date);
            updateFromButton();
        }

        if(savedToTime > 0){
            Date date = new Date(savedToTime);
            toController.getCalendar().setTime(date);
            updateToButton();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_in_holidays_layout;
    }

    @OnClick(R.id.left_button)
    public void onDeleteClick(){
        // Zero is the value bindView skips, so the pickers open at the current time the next time
        // the fragment is shown.
        SharedPrefUtils.setHolidaysModeFromDate(getContext(), 0);
        SharedPrefUtils.setHolidaysModeToDate(getContext(), 0);

        Calendar calendar = Calendar.getInstance();
        // Both reported strings are the formatted epoch-zero time, which tells the listener that
        // holidays mode was removed.
        calendar.setTime(new Date(0));
        if(mDateChanged != null){
            mDateChanged.onHolidayDateChange(CalendarHelper.getFormattedStringForAPI(calendar),
                    CalendarHelper.getFormattedStringForAPI(calendar));
        }

        ((PopInWindow)getParentFragment()).dismiss();
    }

    @OnClick(R.id.right_button)
    public void onSaveClick(){
        // Only a start strictly earlier than the end, counted in minutes, is saved; otherwise a
        // toast is shown and the window stays open.
        if(isFromDateIsBeforeToDate()){
            // Saved as epoch milliseconds, the form bindView reads back through new Date(long).
            SharedPrefUtils.setHolidaysModeFromDate(getContext(), fromController.getCalendar().getTime().getTime());
            SharedPrefUtils.setHolidaysModeToDate(getContext(), toController.getCalendar().getTime().getTime());
            if(mDateChanged != null){
                mDateChanged.onHolidayDateChange(CalendarHelper.getFormattedStringForAPI(fromController.getCalendar()),
                        CalendarHelper.getFormattedStringForAPI(toController.getCalendar()));
            }

            ((PopInWindow) getParentFragment()).dismiss();
        } else {
            UIHelper.ToastMe(getContext(), getString(R.string.holidays_pop_in_error_wrong_interval));
        }

    }

    @OnClick(R.id.from_button)
    public void onFromClick(){
        // Opens the controller's date dialog; the label update comes later, through the
        // OnDateTimeSetListener set in onCreate.
        fromController.launchDateDialog();
    }

    @OnClick(R.id.to_button)
    public void onToClick(){
        toController.launchDateDialog();
    }

    /**
     * Writes the controller's date-and-time text on the button; it is called both after a pick and
     * after loading a saved time.
     */
    private void updateFromButton() {
        fromButton.setText(fromController.getDateAndTime());
    }

    private void updateToButton(){
        toButton.setText(toController.getDateAndTime());
    }

    /**
     * Compares whole minutes, as the pickers set them; seconds and milliseconds don't count.
     */
    private boolean isFromDateIsBeforeToDate(){
        // Example: 600000 ms and 659999 ms both divide to minute 10, so the check is false and
        // save is refused; 660000 ms gives 11, so 600000 before 660000 is accepted.
        return fromController.getCalendar().getTime().getTime() / 60000 < toController.getCalendar().getTime().getTime() / 60000;
    }
}
