/*
 * Panel of four mode buttons inflated from program_edit_mode. Each click is turned into one of
 * ProgramButton's state constants and reported through the callback. The panel keeps no selection
 * state of its own.
 */
package cn.mitano.dalrivan.aldes.utils.air_program;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.mitano.dalrivan.aldes.R;

public class EditMode extends LinearLayout implements View.OnClickListener {

    /**
     * Package-private and not set in this class. It must be assigned before any click, because
     * onClick calls it without a check.
     */
    OnSelectedModeListener callback;
    protected View mCookModeButton;
    protected View mDailyModeButton;
    protected View mHolidaysModeButton;
    protected View mGuestsModeButton;

    public EditMode(Context context) {
        super(context);
        init();
    }

    public EditMode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditMode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the layout as children of this LinearLayout, so the findViewById calls below
        // search this panel.
        inflate(getContext(), R.layout.program_edit_mode, this);

        mCookModeButton = findViewById(R.id.cook_mode);
        mDailyModeButton = findViewById(R.id.daily_mode);
        mHolidaysModeButton = findViewById(R.id.holidays_mode);
        mGuestsModeButton = findViewById(R.id.guests_mode);

        mCookModeButton.setOnClickListener(this);
        mDailyModeButton.setOnClickListener(this);
        mHolidaysModeButton.setOnClickListener(this);
        mGuestsModeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps each view id to a state constant: daily 2, holidays 1, cook 3, guests 4. Clicks
        // from any other id are ignored.
        switch (v.getId()) {
            case R.id.daily_mode:
                callback.onSelectedMode(ProgramButton.DAILY_STATE);
                break;
            case R.id.holidays_mode:
                callback.onSelectedMode(ProgramButton.HOLIDAYS_STATE);
                break;
            case R.id.cook_mode:
                callback.onSelectedMode(ProgramButton.COOK_STATE);
                break;
            case R.id.guests_mode:
                callback.onSelectedMode(ProgramButton.GUESTS_STATE);
                break;
        }
    }
}
