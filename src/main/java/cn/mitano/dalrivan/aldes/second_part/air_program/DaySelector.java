/*
 * Lays out seven day buttons, Monday at index 0 to Sunday at 6, separated by eight spacers.
 * Outside edit mode a click selects only that day and reports it to `callback`. In edit mode
 * clicks toggle days for multi-selection, the last selected day cannot be cleared, and
 * neighbour-aware drawables join adjacent selections. A stack of selected indexes keeps selection
 * order, so leaving edit mode falls back to the most recent day still selected. `changeEditMode`
 * also swaps the layout between spaced, wrap-content buttons and equal-weight buttons with side
 * padding.
 */
package cn.mitano.dalrivan.aldes.second_part.air_program;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.utils.air_program.DaySelectorButton;

import java.util.ArrayList;
import java.util.Stack;

public class DaySelector extends LinearLayout implements View.OnClickListener {

    private ArrayList<DaySelectorButton> mDayButtons;
    private ArrayList<Space> mSpaces;
    /**
     * Indexes are pushed on every selection and may repeat or go stale; stale tops are removed
     * lazily by `getLastIndexSelectedStillSelected`.
     */
    private Stack<Integer> mIndexSelectedStack;
    private boolean isEditing = false;

    /**
     * Must be set before any selection made outside edit mode, since `selectOnlyOneItem` calls it.
     */
    OnDaySelectedListener callback;

    public DaySelector(Context context) {
        super(context);

        init();
    }

    public DaySelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public DaySelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {

        inflate(getContext(), R.layout.day_selector_layout, this);
        // The order of these adds defines the day index used by `onClick`, `getDaysState` and the
        // neighbour logic.
        mDayButtons = new ArrayList<>();
        mDayButtons.add((DaySelectorButton) findViewById(R.id.monday_button));
        mDayButtons.add((DaySelectorButton) findViewById(R.id.tuesday_button));
        mDayButtons.add((DaySelectorButton) findViewById(R.id.wednesday_button));
        mDayButtons.add((DaySelectorButton) findViewById(R.id.thursday_button));
        mDayButtons.add((DaySelectorButton) findViewById(R.id.friday_button));
        mDayButtons.add((DaySelectorButton) findViewById(R.id.saturday_button));
        mDayButtons.add((DaySelectorButton) findViewById(R.id.sunday_button));

        mSpaces = new ArrayList<>();
        // Need that for the padding
        mSpaces.add((Space) findViewById(R.id.space0));
        mSpaces.add((Space) findViewById(R.id.space1));
        mSpaces.add((Space) findViewById(R.id.space2));
        mSpaces.add((Space) findViewById(R.id.space3));
        mSpaces.add((Space) findViewById(R.id.space4));
        mSpaces.add((Space) findViewById(R.id.space5));
        mSpaces.add((Space) findViewById(R.id.space6));
        mSpaces.add((Space) findViewById(R.id.space7));


        for (DaySelectorButton daySelectorButton : mDayButtons) {
            daySelectorButton.setOnClickListener(this);
        }

        mIndexSelectedStack = new Stack<>();

    }


    /**
     * Returns a new array in Monday-first order, one entry per button.
     */
    public boolean[] getDaysState() {
        boolean[] daysState = new boolean[7];
        int i = 0;
        for (DaySelectorButton daySelectorButton : mDayButtons) {
            daysState[i] = daySelectorButton.isSelected;
            i++;
        }
        return daysState;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.monday_button:
                changeSelectedDay(0);
                break;
            case R.id.tuesday_button:
                changeSelectedDay(1);
                break;
            case R.id.wednesday_button:
                changeSelectedDay(2);
                break;
            case R.id.thursday_button:
                changeSelectedDay(3);
                break;
            case R.id.friday_button:
                changeSelectedDay(4);
                break;
            case R.id.saturday_button:
                changeSelectedDay(5);
                break;
            case R.id.sunday_button:
                changeSelectedDay(6);
                break;
        }
    }

    public void changeSelectedDay(int index) {
        Log.i("Index", String.valueOf(index));

        if (isEditing) {
            // Clicking the only selected day does nothing, so at least one day always stays
            // selected in edit mode.
            if (isTheLastDaySelected(index) && mDayButtons.get(index).isSelected) {
                // Dont do anything if this is the last day selected
            } else {
                mDayButtons.get(index).toggleSelected();
                if (mDayButtons.get(index).isSelected) {
                    mIndexSelectedStack.push(index);
                } else {
                    // After a deselect this pops stale entries, so the stack top is again a day
                    // that is still selected.
                    getLastIndexSelectedStillSelected();
                }
                // Every toggle redraws all buttons, because a change alters the neighbour state of
                // the days on each side.
                setSelectedWithNeighbor();
            }
        } else {
            selectOnlyOneItem(index, false);

        }

    }

    /**
     * `isJustChangingMode` suppresses the callback, so collapsing the selection on leaving edit
     * mode does not reload data.
     */
    private void selectOnlyOneItem(int index, boolean isJustChangingMode) {
        int i = 0;
        for (DaySelectorButton daySelectorButton : mDayButtons) {
            if (i == index) {
                daySelectorButton.changeSelectedState(true);
                mIndexSelectedStack.push(index);
            } else {
                daySelectorButton.changeSelectedState(false);
            }
            i++;
        }
        if (!isJustChangingMode) {
            callback.onDaySelected(index);
        }
    }

    public void changeEditMode(boolean value) {

        isEditing = value;

        for (DaySelectorButton daySelectorButton :
                mDayButtons) {
            daySelectorButton.setEditing(isEditing);
        }

        if (!isEditing) {
            // Example: Monday was selected, then Wednesday and Friday were added in edit mode and
            // Friday was cleared. The stack top is Wednesday, so only Wednesday stays selected.
            selectOnlyOneItem(getLastIndexSelectedStillSelected(), true);
        }

        setEditableLayout();

    }


    /**
     * True when no button other than `indexSelected` is selected, whatever that button's own
     * state.
     */
    public boolean isTheLastDaySelected(int indexSelected) {
        int i = 0;
        boolean isTheLastDay = true;

        for (DaySelectorButton daySelectorButton : mDayButtons) {
            if (i != indexSelected && daySelectorButton.isSelected) {
                isTheLastDay = false;
                break;
            }
            i++;
        }

        return isTheLastDay;
    }

    /**
     * Each button is told whether its left and right neighbours are selected; Monday has no left
     * neighbour and Sunday no right one.
     */
    private void setSelectedWithNeighbor() {

        for (int i = 0; i < mDayButtons.size(); i++) {
            boolean isBeforeSelected = false, isAfterSelected = false;

            DaySelectorButton chosenButton = mDayButtons.get(i);

            if (i != 0)
                isBeforeSelected = mDayButtons.get(i - 1).isSelected;

            if (i != mDayButtons.size() - 1)
                isAfterSelected = mDayButtons.get(i + 1).isSelected;

            chosenButton.changeSelectedDrawable(isBeforeSelected, isAfterSelected);
        }

    }

    private void setEditableLayout() {

        if (isEditing) {

            // Half the first spacer's width goes on each side. The width is read at call time, so
            // it is 0 if the spacer has not been laid out yet.
            int spaceWidth = mSpaces.get(0).getWidth();
            setPadding(spaceWidth/2, 0, spaceWidth/2, 0);

            // Weight 1 with `MATCH_PARENT` gives each button an equal share once the spacers are
            // gone. One params object is shared by all seven buttons.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
            for (DaySelectorButton daySelectorButton : mDayButtons) {
                daySelectorButton.setLayoutParams(layoutParams);
            }

            for (Space space : mSpaces) {
                space.setVisibility(GONE);
            }

            setSelectedWithNeighbor();

        } else {
            setPadding(0, 0, 0, 0);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 0);
            for (DaySelectorButton daySelectorButton : mDayButtons) {
                daySelectorButton.setLayoutParams(layoutParams);
            }

            for (Space space : mSpaces) {
                space.setVisibility(VISIBLE);
            }
        }
    }


    /**
     * Requires the stack to hold at least one selected index; `peek` on an empty `Stack` throws
     * `EmptyStackException`.
     */
    private int getLastIndexSelectedStillSelected() {
        while (!mDayButtons.get(mIndexSelectedStack.peek()).isSelected) {
            mIndexSelectedStack.pop();
        }

        return mIndexSelectedStack.peek();
    }


}
