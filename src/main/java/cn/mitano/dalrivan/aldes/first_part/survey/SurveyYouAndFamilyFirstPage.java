/*
 * A survey page that asks for household size and, depending on the product type, where and how the
 * user lives and which equipment they have. bindView fills the widgets from the shared SurveyData,
 * and the labels, the image and which questions are visible all follow mProductType. The
 * plus/minus handlers change the counts directly in mData. Radio and spinner answers stay in the
 * widgets until mergeData copies them into the SurveyData passed in. isFullyCompleted and
 * mergeData both read the visibility set in bindView, so they depend on it having run.
 */
package cn.mitano.dalrivan.aldes.first_part.survey;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.SurveyData;
import cn.mitano.dalrivan.aldes.utils.Constants;

import com.dalrivan.keyrnel.ui_lib.SpinnerAdapterWithHint;

public class SurveyYouAndFamilyFirstPage extends SurveyPage {

    @Bind(R.id.image) protected ImageView mImage;
    @Bind(R.id.kids_view) protected TextView mKidsView;
    @Bind(R.id.adults_view) protected TextView mAdultsView;
    @Bind(R.id.living_question) protected View livingQuestion;
    @Bind(R.id.dwelling_question) protected View dwellingQuestion;

    @Bind(R.id.living_radio_group) protected RadioGroup livingRadioGroup;
    @Bind(R.id.dwelling_radio_group) protected RadioGroup dwellingRadioGroup;

    @Bind(R.id.city_radio_button) protected RadioButton livingCityRadioButton;
    @Bind(R.id.countryside_radio_button) protected RadioButton livingCountrysideRadioButton;

    @Bind(R.id.house_radio_button) protected RadioButton dwellingHouseRadioButton;
    @Bind(R.id.apartment_radio_button)  protected RadioButton dwellingApartmentButton;

    @Bind(R.id.kids_question) protected TextView mKidsQuestionTextView;
    @Bind(R.id.equipment_spinner) protected Spinner equipmentSpinner;
    @Bind(R.id.equipment_question) protected TextView equipmentQuestion;

    /**
     * Shared with the adapter that created the page. The counter handlers write to it at once,
     * unlike the other answers, which wait for mergeData.
     */
    private SurveyData mData;
    /**
     * Compared against the Constants product types to choose the kids label, the image and which
     * questions are shown.
     */
    private int mProductType;

    /**
     * Suppresses Lint's ValidFragment warning about a fragment constructor with arguments. The
     * no-argument constructor below remains for re-creation.
     */
    @SuppressLint("ValidFragment")
    public SurveyYouAndFamilyFirstPage(final int productType, SurveyData data)
    {
        this.mProductType = productType;
        this.mData = data;
    }
    /**
     * Used when the page is restored: it reads the saved product type and survey answers.
     */
    public SurveyYouAndFamilyFirstPage()
    {
        // Uses the same saved product type that the adapter reads, so a re-created page shows the
        // same questions.
        this(AldesApplication.getDataSaver().getProductData().getType(), AldesApplication.getDataSaver().getSurveyData());
    }

    @Override protected int getLayoutRes() {
        return R.layout.survey_first_page;
    }

    @Override protected void bindView(View v) {
        // Both air types ask about kids only, and every other type asks about kids or teenagers.
        if (mProductType == Constants.AIR_TYPE || mProductType == Constants.NO_PRODUCT_AIR_TYPE)
        {
            mKidsQuestionTextView.setText(getString(R.string.survey_nb_of_kids));
        }
        else
        {
            mKidsQuestionTextView.setText(getString(R.string.survey_nb_of_kids_or_teenagers));
        }
        mAdultsView.setText(String.valueOf(mData.getAdults()));
        mKidsView.setText(String.valueOf(mData.getKids()));

        // Index 1 checks city and 2 checks countryside, the mapping mergeData writes. Any other
        // value leaves both buttons unchecked.
        switch(mData.getLivingIndex())
        {
            case 1:
                livingCityRadioButton.setChecked(true);
                break;
            case 2:
                livingCountrysideRadioButton.setChecked(true);
                break;
            default:
                break;
        }
        // Index 1 checks house and 2 checks apartment, the same mapping mergeData writes.
        switch(mData.getDwellingIndex())
        {
            case 1:
                dwellingHouseRadioButton.setChecked(true);
                break;
            case 2:
                dwellingApartmentButton.setChecked(true);
                break;
            default:
                break;
        }

        mImage.setImageResource(mProductType == Constants.AIR_TYPE || mProductType == Constants.NO_PRODUCT_AIR_TYPE ? R.drawable.air_family : R.drawable.water_family);

        // Living is asked only for NO_PRODUCT_AIR_TYPE and dwelling only for
        // NO_PRODUCT_WATER_TYPE. isFullyCompleted and mergeData skip hidden questions.
        livingQuestion.setVisibility(mProductType == Constants.NO_PRODUCT_AIR_TYPE ? View.VISIBLE : View.GONE);
        dwellingQuestion.setVisibility(mProductType == Constants.NO_PRODUCT_WATER_TYPE ? View.VISIBLE : View.GONE);


        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.equipment_array, R.layout.spinner_item);
        equipmentSpinner.setAdapter(new SpinnerAdapterWithHint(adapter, R.layout.spinner_empty_hint_item, this.getContext()));
        // The stored equipment index is restored as a spinner position, the same value mergeData
        // later reads back with getSelectedItemPosition.
        equipmentSpinner.setSelection(mData.getEquipmentIndex());

        // Equipment is asked only for NO_PRODUCT_WATER_TYPE, so mergeData stores -1 for every
        // other type.
        equipmentQuestion.setVisibility(mProductType == Constants.NO_PRODUCT_WATER_TYPE ? View.VISIBLE : View.GONE);
        equipmentSpinner.setVisibility(mProductType == Constants.NO_PRODUCT_WATER_TYPE ? View.VISIBLE : View.GONE);
    }

    @Override public boolean isFullyCompleted() {
        // At least one person is needed. For example, 0 adults and 0 kids fails, while 0 and 2
        // passes. The counts are parsed back from the text views, which the handlers keep equal to
        // mData. A radio group counts as unanswered (id -1) only while its question is visible.
        return  !((Integer.parseInt(mAdultsView.getText().toString()) == 0 && Integer.parseInt(mKidsView.getText().toString()) == 0))
                &&
                !(livingRadioGroup.getCheckedRadioButtonId() == -1 && livingQuestion.getVisibility() == View.VISIBLE)
                &&
                !(dwellingRadioGroup.getCheckedRadioButtonId() == -1 && dwellingQuestion.getVisibility() == View.VISIBLE);
    }

    @Override public SurveyData mergeData(SurveyData data) {
        // Only visible questions overwrite the indices, so for a hidden question data keeps
        // whatever it already held.
        if (livingQuestion.getVisibility() == View.VISIBLE)
        {
            // Any checked id other than the city button, including none, maps to 2. Only
            // isFullyCompleted separates the unchecked case.
            data.setLivingIndex((livingRadioGroup.getCheckedRadioButtonId() == R.id.city_radio_button) ? 1 : 2); // 1 for city living and 2 for countryside living
        }
        if (dwellingQuestion.getVisibility() == View.VISIBLE)
        {
            data.setDwellingIndex((dwellingRadioGroup.getCheckedRadioButtonId() == R.id.house_radio_button) ? 1 : 2); // 1 for house and 2 for flat
        }

        if (equipmentQuestion.getVisibility() == View.VISIBLE)
        {
            // Stores the raw spinner position, which bindView passes back to setSelection.
            data.setEquipmentIndex(equipmentSpinner.getSelectedItemPosition());
        }
        else
        {
            data.setEquipmentIndex(-1);
        }
        // The counts come from mData, which the click handlers have already updated, not from the
        // widgets.
        data.setAdults(mData.getAdults());
        data.setKids(mData.getKids());

        return super.mergeData(data);
    }


    @OnClick(R.id.adults_more) public void onAdultsAddClick()
    {
        // The label is reset from mData after the change, so it shows whatever count addAdults
        // left there.
        mData.addAdults();
        mAdultsView.setText(String.valueOf(mData.getAdults()));
    }

    @OnClick(R.id.adults_less) public void onAdultsRemoveClick()
    {
        // Whatever floor removeAdults applies, the label is refreshed from mData afterwards and
        // matches it.
        mData.removeAdults();
        mAdultsView.setText(String.valueOf(mData.getAdults()));
    }

    @OnClick(R.id.kids_more) public void onKidsAddClick()
    {
        mData.addKids();
        mKidsView.setText(String.valueOf(mData.getKids()));
    }

    @OnClick(R.id.kids_less) public void onKidsRemoveClick()
    {
        mData.removeKids();
        mKidsView.setText(String.valueOf(mData.getKids()));
    }
}
