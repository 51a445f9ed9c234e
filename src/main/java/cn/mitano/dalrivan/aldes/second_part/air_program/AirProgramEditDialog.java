package cn.mitano.dalrivan.aldes.second_part.air_program;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.mitano.dalrivan.aldes.R;

import com.dalrivan.keyrnel.helpers.UIHelper;

/**
 * Full-screen chooser between editing and resetting the program. The choice is passed to the
 * callback as EDIT_MODE or RESET_MODE.
 */
public class AirProgramEditDialog extends AppCompatDialogFragment {

    public static final int RESET_MODE = 100;
    public static final int EDIT_MODE = 200;

    OnEditModeSelectedListener callback;
    protected Button mEditButton;
    protected Button mResetButton;


    /**
     * The callback is held in a plain field and not in the arguments bundle, so it is null if the
     * system recreates this fragment; it is then the fragment that showed the dialog.
     */
    public static AirProgramEditDialog newInstance(OnEditModeSelectedListener cb) {
        AirProgramEditDialog dialog = new AirProgramEditDialog();
        dialog.setStyle(STYLE_NO_FRAME, 0);
        dialog.callback = cb;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.edit_program_dialog_layout, container, false);
        if (callback == null) callback = (OnEditModeSelectedListener) getParentFragment();

        mEditButton = (Button) rootView.findViewById(R.id.edit_button);
        mResetButton = (Button) rootView.findViewById(R.id.reset_button);

        mEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onEditModeSelection(EDIT_MODE);
                dismiss();
            }
        });

        mResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onEditModeSelection(RESET_MODE);
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is shown as an embedded view, and the window layout
        // is skipped then.
        if (getDialog() != null) {
            //We get the screen size
            Point size = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);

            //We get the status bar height
            int statusBarHeight = UIHelper.getStatusBarHeight(getActivity());

            //The dialog fills the screen below the status bar
            int dialogWidth = size.x;
            // For example, a 1920 pixel screen with a 72 pixel status bar gives a dialog height of
            // 1848.
            int dialogHeight = size.y - statusBarHeight;

            getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }
}
