/*
 * Connects the water healthy-living page to its layout. bind finds and casts the three spinners
 * and stores the third-question container as a plain View. It also registers a selection listener
 * on the concern spinner that forwards every selection to the page's onItemSelected. unbind nulls
 * the four fields.
 */
package cn.mitano.dalrivan.aldes.first_part.survey.water;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class WaterSurveyHealthyLivingFirstPage$$ViewBinder<T extends cn.mitano.dalrivan.aldes.first_part.survey.water.WaterSurveyHealthyLivingFirstPage>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.interest_spinner, "field 'interestSpinner'");
    target.interestSpinner = finder.castView(view, R.id.interest_spinner, "field 'interestSpinner'");
    // The concern spinner's view is also used to attach the listener, so its description mentions
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.concerned_spinner, "field 'concernedSpinner' and method 'onItemSelected'");
    target.concernedSpinner = finder.castView(view, R.id.concerned_spinner, "field 'concernedSpinner'");
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemSelected(p0, p1, p2, p3);
      }

      // Clearing the selection does nothing; only real selections reach the page.
      @Override
      public void onNothingSelected(
        AdapterView<?> p0
      ) {
      }
    });
    view = finder.findRequiredView(source, R.id.why_spinner, "field 'whySpinner'");
    target.whySpinner = finder.castView(view, R.id.why_spinner, "field 'whySpinner'");
    view = finder.findRequiredView(source, R.id.third_question, "field 'thirdQuestion'");
    // No cast is needed here, since the field is declared as a View.
    target.thirdQuestion = view;
  }

  @Override public void unbind(T target) {
    target.interestSpinner = null;
    target.concernedSpinner = null;
    target.whySpinner = null;
    target.thirdQuestion = null;
  }
}
