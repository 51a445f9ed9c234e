/*
 * Shows the air survey's second "you and family" page, with a living-area radio group, a
 * dwelling-type radio group and an area spinner. bindView fills the spinner and restores earlier
 * answers from mData, and isFullyCompleted requires all three questions to be answered. mergeData
 * writes the current choices into the given SurveyData before passing it on to
 * SurveyPage.mergeData.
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

@SuppressLint("ValidFragment")
public class AirSurveyYouAndFamilySecondPage extends SurveyPage {
    @Bind(R.id.living_radio_group)
    protected RadioGroup livingRadioGroup;
    @Bind(R.id.dwelling_radio_group)
    protected RadioGroup dwellingRadioGroup;
    @Bind(R.id.area_spinner)
    protected Spinner areaSpinner;
    @Bind(R.id.city_radio_button)
    protected RadioButton livingCityRadioButton;
    @Bind(R.id.countryside_radio_button)
    protected RadioButton livingCountrysideRadioButton;
    @Bind(R.id.house_radio_button)
    protected RadioButton dwellingHouseRadioButton;
    @Bind(R.id.apartment_radio_button)
    protected RadioButton dwellingApartmentButton;

    /**
     * The answers shown when the view is built; it is only read in bindView, while mergeData
     * writes into whatever object it is handed.
     */
    private SurveyData mData;

    public AirSurveyYouAndFamilySecondPage(SurveyData data) {
        mData = data;
    }

    /**
     * Used when the page is restored: it reads and restores the saved survey answers.
     */
    public AirSurveyYouAndFamilySecondPage() {
        mData = AldesApplication.getDataSaver().getSurveyData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.survey_air_youandfamily_second_page;
    }

    @Override
    protected void bindView(View view) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.area_array, R.layout.spinner_item);
        areaSpinner.setAdapter(new SpinnerAdapterWithHint(adapter, R.layout.spinner_empty_hint_item, getContext()));
        // Index 1 checks city and 2 checks countryside; any other value, such as 0, falls through
        // the switch and leaves both unchecked.
        switch (mData.getLivingIndex()) {
            case 1:
                livingCityRadioButton.setChecked(true);
                break;
            case 2:
                livingCountrysideRadioButton.setChecked(true);
        }
        switch (mData.getDwellingIndex()) {
            case 1 :
                dwellingHouseRadioButton.setChecked(true);
                break;
            case 2:
                dwellingApartmentButton.setChecked(true);
        }
        // The saved area index is used directly as the spinner position, the same value that
        // mergeData stores.
        areaSpinner.setSelection(mData.getAreaIndex());
    }

    @Override
    public boolean isFullyCompleted() {
        // A radio group reports -1 while nothing is checked, and spinner position 0 counts as
        // unanswered, so all three questions need a real choice.
        return livingRadioGroup.getCheckedRadioButtonId() != -1 && dwellingRadioGroup.getCheckedRadioButtonId() != -1 &&
                areaSpinner.getSelectedItemPosition() != 0;
    }

    @Override
    public SurveyData mergeData(SurveyData in) {
        // Any id other than the city button, including -1 when nothing is checked, is stored as 2;
        // the dwelling line does the same with the house button.
        in.setLivingIndex(livingRadioGroup.getCheckedRadioButtonId() ==  R.id.city_radio_button? 1 : 2);
        in.setDwellingIndex(dwellingRadioGroup.getCheckedRadioButtonId() == R.id.house_radio_button? 1 : 2);
        in.setAreaIndex(areaSpinner.getSelectedItemPosition());
        return super.mergeData(in);
    }
}
