/*
 * A survey page that asks about allergies, headaches and whether the air affects health. bindView
 * restores the answers from the shared SurveyData into a hinted spinner and two yes/no radio
 * groups. isFullyCompleted requires all three to be answered, and mergeData writes the widget
 * state back into the SurveyData it receives. Radio answers are stored as 1 for yes and 2 for no
 * in both directions.
 */
package cn.mitano.dalrivan.aldes.first_part.survey.air;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
public class AirSurveyHealthyLivingFirstPage extends SurveyPage {

    private SurveyData mData;
    @Bind(R.id.allergies_spinner) protected Spinner allergiesSpinner;
    @Bind(R.id.headaches_radio_group) protected RadioGroup headachesRadioGroup;
    @Bind(R.id.impact_radio_group) protected RadioGroup impactRadioGroup;
    @Bind(R.id.headaches_yes) protected RadioButton headachesYesRadioButton;
    @Bind(R.id.headaches_no) protected RadioButton headachesNoRadioButton;
    @Bind(R.id.impact_yes) protected RadioButton impactYesRadioButton;
    @Bind(R.id.impact_no) protected RadioButton impactNoRadioButton;

    public AirSurveyHealthyLivingFirstPage(SurveyData data)
    {
        this.mData = data;
    }

    /**
     * Used when the page is restored: it reads and restores the saved survey answers.
     */
    public AirSurveyHealthyLivingFirstPage() {
        this(AldesApplication.getDataSaver().getSurveyData());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.survey_air_healthyliving_first_page;
    }

    @Override
    protected void bindView(View v) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.allergies_array, R.layout.spinner_item);
        allergiesSpinner.setAdapter(new SpinnerAdapterWithHint(adapter, R.layout.spinner_empty_hint_item, this.getContext()));
        // The saved allergies index is a spinner position, the same value mergeData stores.
        allergiesSpinner.setSelection(mData.getAllergiesIndex());

        // Index 1 checks yes and 2 checks no. Any other index leaves the group unchecked, which
        // isFullyCompleted reports as incomplete.
        switch(mData.getHeadachesIndex())
        {
            case 1:
                headachesYesRadioButton.setChecked(true);
                break;
            case 2:
                headachesNoRadioButton.setChecked(true);
                break;
            default:
                break;
        }

        switch(mData.getImpactOnHealthIndex())
        {
            case 1:
                impactYesRadioButton.setChecked(true);
                break;
            case 2:
                impactNoRadioButton.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isFullyCompleted() {
        // Position 0 of the allergies spinner counts as unanswered. For example, with both groups
        // checked but the spinner still at 0, this returns false.
        return !((headachesRadioGroup.getCheckedRadioButtonId() == -1) || (impactRadioGroup.getCheckedRadioButtonId() == -1) || allergiesSpinner.getSelectedItemPosition() == 0);
    }

    @Override
    public SurveyData mergeData(SurveyData data) {
        data.setAllergiesIndex(allergiesSpinner.getSelectedItemPosition());
        // An unchecked group (id -1) is not the yes id, so it also maps to 2. Only
        // isFullyCompleted tells it apart from a real no.
        data.setHeadachesIndex((headachesRadioGroup.getCheckedRadioButtonId() == R.id.headaches_yes) ? 1 : 2); // 1 for is headaches and 2 for is not headaches
        data.setImpactOnHealthIndex((impactRadioGroup.getCheckedRadioButtonId() == R.id.impact_yes) ?  1 : 2); // 1 for has impact on health and 2 for has not impact on health

        return super.mergeData(data);
    }
}
