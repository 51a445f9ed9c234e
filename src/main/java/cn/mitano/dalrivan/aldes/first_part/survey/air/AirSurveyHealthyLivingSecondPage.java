/*
 * A survey page with two hinted spinners, one about improving the air and one about the system.
 * bindView fills both from string arrays and restores their saved positions from the shared
 * SurveyData. isFullyCompleted needs a choice other than position 0 in each. mergeData copies both
 * positions into the SurveyData it receives.
 */
package cn.mitano.dalrivan.aldes.first_part.survey.air;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.SurveyData;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyPage;

import com.dalrivan.keyrnel.ui_lib.SpinnerAdapterWithHint;

/**
 * Suppresses Lint's ValidFragment warning for the constructor that takes data. The no-argument
 * constructor covers re-creation.
 */
@SuppressLint("ValidFragment")
public class AirSurveyHealthyLivingSecondPage extends SurveyPage {

    private SurveyData mData;
    @Bind(R.id.improving_spinner) protected Spinner improvingSpinner;
    @Bind(R.id.system_spinner) protected Spinner systemSpinner;

    public AirSurveyHealthyLivingSecondPage(SurveyData data)
    {
        this.mData = data;
    }

    /**
     * Used when the page is restored: it reads and restores the saved survey answers.
     */
    public AirSurveyHealthyLivingSecondPage() {
        // A re-created page takes the survey answers from the app's saved data rather than from
        // the adapter.
        this(AldesApplication.getDataSaver().getSurveyData());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.survey_air_healthyliving_second_page;
    }

    @Override
    protected void bindView(View v) {
        ArrayAdapter<CharSequence> improvingAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.improving_air_array, R.layout.spinner_item);
        ArrayAdapter<CharSequence> systemAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.system_array, R.layout.spinner_item);

        improvingSpinner.setAdapter(new SpinnerAdapterWithHint(improvingAdapter, R.layout.spinner_empty_hint_item, this.getContext()));
        systemSpinner.setAdapter(new SpinnerAdapterWithHint(systemAdapter, R.layout.spinner_empty_hint_item, this.getContext()));

        // The stored indices are raw spinner positions, the same values mergeData saves, so a
        // saved 0 reopens on position 0.
        improvingSpinner.setSelection(mData.getImprovingAirIndex());
        systemSpinner.setSelection(mData.getSystemIndex());
    }

    @Override
    public boolean isFullyCompleted() {
        // Both spinners must be off position 0. For example, improving at 2 and system at 0 gives
        // false.
        return !((improvingSpinner.getSelectedItemPosition() == 0) || (systemSpinner.getSelectedItemPosition() == 0));
    }

    @Override
    public SurveyData mergeData(SurveyData data) {
        data.setImprovingAirIndex(improvingSpinner.getSelectedItemPosition());
        data.setSystemIndex(systemSpinner.getSelectedItemPosition());

        return super.mergeData(data);
    }
}
