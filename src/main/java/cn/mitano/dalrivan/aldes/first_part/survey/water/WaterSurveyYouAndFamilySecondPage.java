/*
 * Shows the water survey's second "you and family" page, with a dwelling-type radio group and an
 * equipment spinner with its question label. bindView fills the spinner, restores saved answers
 * from mData, and hides the equipment question for the WATER_TYPE product. isFullyCompleted needs
 * a dwelling choice and, only while the spinner is visible, a non-zero equipment position.
 * mergeData writes both answers into the given SurveyData before calling SurveyPage.mergeData.
 */
package cn.mitano.dalrivan.aldes.first_part.survey.water;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.SurveyData;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyPage;
import cn.mitano.dalrivan.aldes.utils.Constants;

import com.dalrivan.keyrnel.ui_lib.SpinnerAdapterWithHint;

public class WaterSurveyYouAndFamilySecondPage extends SurveyPage {
    @Bind(R.id.dwelling_radio_group)
    protected RadioGroup dwellingRadioGroup;
    @Bind(R.id.house_radio_button)
    protected RadioButton dwellingHouseRadioButton;
    @Bind(R.id.apartment_radio_button)
    protected RadioButton dwellingApartmentButton;
    @Bind(R.id.equipment_spinner)
    protected Spinner equipmentSpinner;
    @Bind(R.id.equipment_question)
    protected TextView equipmentQuestion;

    private SurveyData mData;
    private int productType;

    @SuppressLint("ValidFragment")
    public WaterSurveyYouAndFamilySecondPage(SurveyData data) {
        mData = data;
    }

    /**
     * Used when the page is restored: it reads and restores the saved survey answers.
     */
    public WaterSurveyYouAndFamilySecondPage() {
        mData = AldesApplication.getDataSaver().getSurveyData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.survey_water_youandfamily_second_page;
    }

    @Override
    protected void bindView(View view) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.equipment_array, R.layout.spinner_item);
        equipmentSpinner.setAdapter(new SpinnerAdapterWithHint(adapter, R.layout.spinner_empty_hint_item, getContext()));
        // The saved position is applied before the visibility check, so a hidden spinner still
        // holds it and mergeData writes it back unchanged.
        equipmentSpinner.setSelection(mData.getEquipmentIndex());

        // The type is read from the saved product data each time the view is built; only
        // WATER_TYPE hides the equipment question.
        productType = AldesApplication.getDataSaver().getProductData().getType();
        if(productType == Constants.WATER_TYPE) {
            equipmentQuestion.setVisibility(View.GONE);
            equipmentSpinner.setVisibility(View.GONE);
        }

        // Code 1 checks house and 2 checks apartment; any other code leaves the group empty, so
        // isFullyCompleted stays false until the user picks one.
        switch (mData.getDwellingIndex()) {
            case 1 :
                dwellingHouseRadioButton.setChecked(true);
                break;
            case 2:
                dwellingApartmentButton.setChecked(true);
        }
    }

    @Override
    public boolean isFullyCompleted() {
        return dwellingRadioGroup.getCheckedRadioButtonId() != -1 &&
                (equipmentSpinner.getSelectedItemPosition() != 0 || equipmentSpinner.getVisibility() != View.VISIBLE);
    }

    @Override
    public SurveyData mergeData(SurveyData in) {
        // Any id other than the house button, including -1 when nothing is checked, is stored as
        // 2.
        in.setDwellingIndex(dwellingRadioGroup.getCheckedRadioButtonId() == R.id.house_radio_button? 1 : 2);
        in.setEquipmentIndex(equipmentSpinner.getSelectedItemPosition());
        return super.mergeData(in);
    }
}
