/*
 * Hosts a 24-hour program dial made of 24 ProgramButtons, plus a centre ViewAnimator and an
 * EditMode picker, all inflated from one layout. Each button's position in the list is its hour
 * index, which getProgram and initState both depend on. When the picker reports a mode, every
 * selected button takes that mode and is deselected. setEditMode enables the buttons and flips the
 * centre panel, and leaving edit mode clears all selections.
 */
package cn.mitano.dalrivan.aldes.utils.air_program;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import cn.mitano.dalrivan.aldes.R;

import java.util.ArrayList;
import java.util.Arrays;

public class Programmer extends FrameLayout {

    protected EditMode mEditMode;
    private ArrayList<ProgramButton> mButtonList;
    protected ViewAnimator mAnimator;
    public boolean isEditing = false;

    public Programmer(Context context) {
        super(context);
        init();
    }

    public Programmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Programmer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.programmer_layout, this);

        // Buttons are added in order from button_1 to button_24, so list index 0 maps to
        // program[0].
        mButtonList = new ArrayList<ProgramButton>();
        mButtonList.add((ProgramButton) findViewById(R.id.button_1));
        mButtonList.add((ProgramButton) findViewById(R.id.button_2));
        mButtonList.add((ProgramButton) findViewById(R.id.button_3));
        mButtonList.add((ProgramButton) findViewById(R.id.button_4));
        mButtonList.add((ProgramButton) findViewById(R.id.button_5));
        mButtonList.add((ProgramButton) findViewById(R.id.button_6));
        mButtonList.add((ProgramButton) findViewById(R.id.button_7));
        mButtonList.add((ProgramButton) findViewById(R.id.button_8));
        mButtonList.add((ProgramButton) findViewById(R.id.button_9));
        mButtonList.add((ProgramButton) findViewById(R.id.button_10));
        mButtonList.add((ProgramButton) findViewById(R.id.button_11));
        mButtonList.add((ProgramButton) findViewById(R.id.button_12));
        mButtonList.add((ProgramButton) findViewById(R.id.button_13));
        mButtonList.add((ProgramButton) findViewById(R.id.button_14));
        mButtonList.add((ProgramButton) findViewById(R.id.button_15));
        mButtonList.add((ProgramButton) findViewById(R.id.button_16));
        mButtonList.add((ProgramButton) findViewById(R.id.button_17));
        mButtonList.add((ProgramButton) findViewById(R.id.button_18));
        mButtonList.add((ProgramButton) findViewById(R.id.button_19));
        mButtonList.add((ProgramButton) findViewById(R.id.button_20));
        mButtonList.add((ProgramButton) findViewById(R.id.button_21));
        mButtonList.add((ProgramButton) findViewById(R.id.button_22));
        mButtonList.add((ProgramButton) findViewById(R.id.button_23));
        mButtonList.add((ProgramButton) findViewById(R.id.button_24));

        mAnimator = (ViewAnimator) findViewById(R.id.center_area_animator);
        mEditMode = (EditMode) findViewById(R.id.edit_mode);

        // The picker reports through a field it holds directly, so only one listener can be set at
        // a time, and this one replaces any earlier one.
        mEditMode.callback = new OnSelectedModeListener() {
            @Override
            public void onSelectedMode(int mode) {
                changeSelectedButtonState(mode);
            }
        };

    }

    private void changeSelectedButtonState(int state) {
        for (ProgramButton button : mButtonList) {
            // Only buttons that are currently selected change; they are deselected as the new
            // state is applied, so the next mode choice starts with an empty selection.
            if (button.selected) {
                button.selected=false;
                button.setState(state);
            }
        }
    }

    public void setEditMode(boolean editing) {
        // The guard keeps repeated calls with the same value from moving the animator on again.
        if (isEditing != editing) {
            isEditing = editing;
            mAnimator.showNext();
            for (ProgramButton button : mButtonList) {
                button.setEnabled(editing);
                if (!editing) {
                    button.selected = false;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height follows the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public int[] getProgram() {
        // The size matches the 24 buttons added in init, so the loop fills every slot.
        int[] program = new int[24];
        int i = 0;
        for (ProgramButton button : mButtonList) {
            program[i] = button.getState();
            i++;
        }
        return program;
    }

    public void initState() {
        int[] states = new int[24];
        // Every hour is reset to NO_STATE through the array overload below.
        Arrays.fill(states, ProgramButton.NO_STATE);
        initState(states);
    }

    public void initState(int[] state) {
        // An array of any other length is ignored, and the buttons keep their current states.
        if(state.length == 24) {
            int i = 0;
            for (ProgramButton button : mButtonList) {
                button.setState(state[i]);
                i++;
            }
        }
    }

    /**
     * This only advances the centre animator; isEditing and the buttons' enabled state stay as
     * they are.
     */
    public void setDemoMode() {
        mAnimator.showNext();
    }

    public void hideCenter() {
        mAnimator.setVisibility(INVISIBLE);
    }

    public void showCenter() {
        mAnimator.setVisibility(VISIBLE);
    }
}
