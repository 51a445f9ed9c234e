/*
 * Shows and edits a 24-slot daily air program for one weekday, read from the local database
 * through cursor loader 0 and drawn by `Programmer`. `DaySelector` reports a day, which is stored
 * and used to reload the loader; `onLoadFinished` turns the 24 mode strings into indexes for the
 * grid. The edit button toggles between two behaviours. Outside edit mode it opens a pop-in whose
 * choice comes back through `onEditModeSelection`. In edit mode it copies the grid onto every
 * selected day and starts `UpdateProgramService`, showing progress until `onReceiveResult` sets
 * the mode. The receiver is attached in `onResume` and detached in `onPause`, so results arriving
 * while paused are not handled here.
 */
package cn.mitano.dalrivan.aldes.second_part.air_program;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.pop_in.PopInPresetProgram;
import cn.mitano.dalrivan.aldes.pop_in.listener.OnPresetProgramListener;
import cn.mitano.dalrivan.aldes.second_part.UpdateProgramService;
import cn.mitano.dalrivan.aldes.second_part.database.AldesContract;
import cn.mitano.dalrivan.aldes.second_part.database.AldesDatabase;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.NavigationUtils;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;
import cn.mitano.dalrivan.aldes.utils.air_program.Programmer;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Calendar;

public class AirProgramView extends BaseFragment implements OnDaySelectedListener, OnPresetProgramListener, OnEditModeSelectedListener, LoaderManager.LoaderCallbacks<Cursor>, AirProgramResultReceiver.Receiver {

    /**
     * Created in `onCreate` and handed to every service request, so it must exist before any edit
     * or reset is started.
     */
    public AirProgramResultReceiver mReceiver;

    private static final String TAG = AirProgramView.class.getSimpleName();
    private Cursor mCursor;
    /**
     * Day string for the loader, set only by `onDaySelected`; until then `onCreateLoader` passes
     * null.
     */
    private String mSelectedDay;

    @Bind(R.id.day_selector)
    protected DaySelector mDaySelector;
    @Bind(R.id.edit_button)
    protected ImageButton mEditButton;
    @Bind(R.id.programmer)
    protected Programmer mProgrammer;
    @Bind(R.id.info)
    protected TextView mInfoView;

    @Bind(R.id.progress)
    protected ProgressView mProgressView;


    @OnClick(R.id.edit_button)
    public void changeMode() {

        // Outside edit mode the button only asks how to edit; the upload happens on the click made
        // while editing.
        if (!mProgrammer.isEditing)
            NavigationUtils.showEditPopIn(getChildFragmentManager(), this);
        else {

            // `i` is the Monday-first day index, matching the order of `getDaysState`.
            int i = 0;

            // 7 days * 24 hours
            ArrayList<AirProgramModel> programModelArrayList =
                    new ArrayList<>(
                            168);

            // The same grid goes to every selected day. With three days checked, 3 × 24 = 72
            // models are sent.
            for (boolean isDaySelected : mDaySelector.getDaysState()) {
                if (isDaySelected) {

                    int j = 0;


                    // `j` counts the hour slot, 0 to 23, within the current day.
                    for (int mode : mProgrammer.getProgram()) {
                        programModelArrayList.add(
                                new AirProgramModel(
                                        j,
                                        AirProgramFactory.getDayString(i),
                                        AirProgramFactory.getModeString(mode)
                                )
                        );
                        j++;
                    }


                }

                i++;
            }

            // The result comes back through `mReceiver`; `startLoading` hides the grid centre
            // until `onReceiveResult` calls `stopLoading`.
            getActivity().startService(UpdateProgramService.buildUpdateProgramInstance(getContext(), programModelArrayList, mReceiver));
            startLoading();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preset pop-in is offered only once, because the flag is cleared right after showing
        // it.
        if (SharedPrefUtils.showProgramPopIn(getContext())) {

            final PopInPresetProgram presetPopIn = new PopInPresetProgram();
            presetPopIn.callback = this;
            NavigationUtils.showPopIn(getChildFragmentManager(), presetPopIn);

            SharedPrefUtils.setShowProgramPopIn(getContext(), false);
        }
        // The Handler is bound to the thread running `onCreate`, so results are delivered on that
        // thread, where the views can be touched.
        mReceiver = new AirProgramResultReceiver(new Handler());
        mReceiver.setReceiver(this);
    }

    @Override
    protected void bindView(View root) {
        mDaySelector.callback = this;
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // `Calendar.DAY_OF_WEEK` runs Sunday = 1 to Saturday = 7, and `(d + 5) % 7` makes it
        // Monday-first: Monday 2 becomes 0, Saturday 7 becomes 5, Sunday 1 becomes 6. Outside edit
        // mode this also fires `onDaySelected` and loads that day.
        mDaySelector.changeSelectedDay((currentDay + 5) % 7) ; // When executed put
                                                                        // the selected day on current day

        mInfoView.setText(getString(R.string.air_program_info));
        // No request is in flight at bind time, so the spinner starts stopped.
        mProgressView.stop();

        // With no product there is nothing to upload to, so editing is disabled and the grid shows
        // preset values.
        if (AldesApplication.getDataSaver().getProductData().getType() == Constants.NO_PRODUCT_AIR_TYPE) {
            mEditButton.setEnabled(false);
            mEditButton.setImageResource(R.drawable.ic_validate);
            mProgrammer.setDemoMode();

            presetProgram();

            mInfoView.setText(getString(R.string.air_program_info_demo));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_air_program;
    }

    @Override
    public void onStart() {
        super.onStart();
        // `initLoader` reuses an existing loader 0 if one is alive, keeping the current day's data
        // across restarts.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mReceiver.setReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mReceiver.setReceiver(null);
    }

    // OnDaySelectedListener
    @Override
    public void onDaySelected(int day) {
        mSelectedDay = AirProgramFactory.getDayString(day);
        // Restarting discards the old loader so `onCreateLoader` reads the new `mSelectedDay`.
        getLoaderManager().restartLoader(0, null, this);
    }

    // OnPresetProgramListener
    @Override
    public void onPresetProgram() {
        presetProgram();
    }

    private void presetProgram() {
        AldesDatabase database = new AldesDatabase(getContext());
        // Copies `preset_mode` into `mode` for every row of the program table, synchronously on
        // the calling thread. The loader is then restarted so the grid rereads the changed rows.
        database.getWritableDatabase().execSQL("update program set mode = preset_mode");
        database.close();
        getLoaderManager().restartLoader(0, null, this);
    }

    // LoaderCallbacks
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The bundle is ignored; the day comes only from the field.
        return new AirProgramLoader(getContext(), null, null, mSelectedDay);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // Only a full 24-row result is applied; anything else leaves the grid as it was. Rows are
        // taken in cursor order as slots 0 to 23.
        if (cursor != null && cursor.moveToFirst() && cursor.getCount() == 24) {

            mCursor = cursor;

            int i = 0;
            int[] program = new int[24];

            do {
                program[i] = AirProgramFactory.getModeIndex(mCursor.getString(AldesContract.ProgramTable.PROJ_PROGRAM.MODE));
                i++;
            } while (mCursor.moveToNext());
            mProgrammer.initState(program);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // The loader owns the cursor, so the reference is dropped when it is reset.
        mCursor = null;
    }


    // OnEditModeSelectedListener
    @Override
    public void onEditModeSelection(int mode) {
        // Any other mode value is ignored.
        switch (mode) {
            case AirProgramEditDialog.RESET_MODE:
                // A reset is sent straight to the service with no local change; the grid is
                // updated only through the loader and `onReceiveResult`.
                getActivity().startService(UpdateProgramService.buildResetProgramInstance(getContext(), mReceiver));
                startLoading();
                break;
            case AirProgramEditDialog.EDIT_MODE:
                mProgrammer.setEditMode(true);
                mEditButton.setImageResource(R.drawable.ic_validate);
                mInfoView.setText(getString(R.string.air_program_info_edit));
                // Switching the selector to edit mode lets several days be checked for the next
                // upload.
                mDaySelector.changeEditMode(mProgrammer.isEditing);
                break;

        }
    }

    // AirProgramResultReceiver.Receiver
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Code 0 is a failed upload, which stays in edit mode; any other code leaves it.
        if (resultCode == 0) {// Failure so stay in edit mode
            // On failure the edit UI is kept so the user can retry without re-entering the edit
            // pop-in.
            mProgrammer.setEditMode(true);
            mEditButton.setImageResource(R.drawable.ic_validate);
            mInfoView.setText(getString(R.string.air_program_info_edit));
        } else {// Done so change to default behaviour

            mProgrammer.setEditMode(false);
            mEditButton.setImageResource(R.drawable.ic_edit);
            mInfoView.setText(getString(R.string.air_program_info));
        }
        // `DaySelector` follows the programmer's flag; leaving edit mode collapses it to a single
        // day without reloading.
        mDaySelector.changeEditMode(mProgrammer.isEditing);

        stopLoading();
    }

    /**
     * This pair is called around each service request, showing the grid centre or the progress
     * view but never both.
     */
    private void stopLoading() {
        Log.e(TAG, "STOP LOADING");
        mProgrammer.showCenter();
        mProgressView.setVisibility(View.INVISIBLE);
    }

    private void startLoading() {
        Log.e(TAG, "START LOADING");
        mProgrammer.hideCenter();
        mProgressView.setVisibility(View.VISIBLE);
    }


}
