/*
 * Links an AirSurveyHealthyLivingSecondPage to its layout by finding, casting and storing its two
 * spinners in bind. unbind clears both fields so the page holds no views of a torn-down layout.
 */
package cn.mitano.dalrivan.aldes.first_part.survey.air;

import android.view.View;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class AirSurveyHealthyLivingSecondPage$$ViewBinder<T extends cn.mitano.dalrivan.aldes.first_part.survey.air.AirSurveyHealthyLivingSecondPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.improving_spinner, "field 'improvingSpinner'");
    target.improvingSpinner = finder.castView(view, R.id.improving_spinner, "field 'improvingSpinner'");
    view = finder.findRequiredView(source, R.id.system_spinner, "field 'systemSpinner'");
    target.systemSpinner = finder.castView(view, R.id.system_spinner, "field 'systemSpinner'");
  }

  @Override public void unbind(T target) {
    target.improvingSpinner = null;
    target.systemSpinner = null;
  }
}
