/*
 * Shows the water survey's healthy-living page with three spinners: interest, concern, and a
 * reason question that only applies to some concern answers. bindView fills each spinner from a
 * resource array, restores the saved positions from mData, then applies the concern rule once;
 * later concern selections apply it again through onItemSelected. isFullyCompleted requires the
 * interest and concern answers, and the reason answer only while its question is visible.
 * mergeData copies all three positions into the given SurveyData.
 */
package cn.mitano.dalrivan.aldes.first_part.survey.water;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnItemSelected;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.SurveyData;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyPage;

import com.dalrivan.keyrnel.ui_lib.SpinnerAdapterWithHint;

@SuppressLint("ValidFragment")
public class WaterSurveyHealthyLivingFirstPage extends SurveyPage {
    @Bind(R.id.interest_spinner)
    protected Spinner interestSpinner;
    @Bind(R.id.concerned_spinner)
    protected Spinner concernedSpinner;
    @Bind(R.id.why_spinner)
    protected Spinner whySpinner;
    @Bind(R.id.third_question)
    protected View thirdQuestion;

    private SurveyData mData;

    public WaterSurveyHealthyLivingFirstPage(SurveyData data) {
        mData = data;
    }

    /**
     * Used when the page is restored: it reads and restores the saved survey answers.
     */
    public WaterSurveyHealthyLivingFirstPage() {
        this(AldesApplication.getDataSaver().getSurveyData());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.survey_water_healthy_living_first_page;
    }

    @Override
    protected void bindView(View view) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.interest_array, R.layout.spinner_item);
        interestSpinner.setAdapter(new SpinnerAdapterWithHint(adapter, R.layout.spinner_empty_hint_item, getContext()));

        adapter = ArrayAdapter.createFromResource(getActivity(), R.array.concern_array, R.layout.spinner_item);
        concernedSpinner.setAdapter(new SpinnerAdapterWithHint(adapter, R.layout.spinner_empty_hint_item, getContext()));

        adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reason_array, R.layout.spinner_item);
        whySpinner.setAdapter(new SpinnerAdapterWithHint(adapter, R.layout.spinner_empty_hint_item, getContext()));

        interestSpinner.setSelection(mData.getInterestIndex());
        concernedSpinner.setSelection(mData.getConcernedIndex());
        whySpinner.setSelection(mData.getWhyIndex());

        // This runs after the saved reason position is set, so a saved concern other than 1 or 2
        // hides the question and resets the reason to 0.
        hideThirdQuestion(mData.getConcernedIndex());
    }

    @OnItemSelected(R.id.concerned_spinner)
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        hideThirdQuestion(position);
    }

    private void hideThirdQuestion(int pos) {
        // Example: concern position 1 or 2 shows the reason question, while any other position,
        // such as 0, hides it and resets the reason spinner to 0, so no stale reason stays behind.
        thirdQuestion.setVisibility(pos == 1 || pos == 2 ? View.VISIBLE : View.GONE);
        if (pos != 1 && pos != 2) {
            whySpinner.setSelection(0);
        }
    }

    @Override
    public boolean isFullyCompleted() {
        // A hidden reason question passes the last test whatever its position, and because hiding
        // also resets it to 0, mergeData then stores 0 for the reason.
        return interestSpinner.getSelectedItemPosition() != 0 && concernedSpinner.getSelectedItemPosition() != 0 &&
                (whySpinner.getSelectedItemPosition() != 0 || thirdQuestion.getVisibility() != View.VISIBLE);
    }

    @Override
    public SurveyData mergeData(SurveyData in) {
        in.setInterestIndex(interestSpinner.getSelectedItemPosition());
        in.setConcernedIndex(concernedSpinner.getSelectedItemPosition());
        in.setWhyIndex(whySpinner.getSelectedItemPosition());
        return super.mergeData(in);
    }
}
