/*
 * Links an AirSurveyHealthyLivingFirstPage to its layout. bind finds each required view by id,
 * casts it to the field's type and stores it, and unbind sets those seven fields back to null. No
 * click listeners are attached, because the page reads its radio groups and spinner directly when
 * it is checked or saved.
 */
package cn.mitano.dalrivan.aldes.first_part.survey.air;

import android.view.View;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class AirSurveyHealthyLivingFirstPage$$ViewBinder<T extends cn.mitano.dalrivan.aldes.first_part.survey.air.AirSurveyHealthyLivingFirstPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name instead of leaving the
    // field null. The layout and the page must therefore agree on every id.
    view = finder.findRequiredView(source, R.id.allergies_spinner, "field 'allergiesSpinner'");
    target.allergiesSpinner = finder.castView(view, R.id.allergies_spinner, "field 'allergiesSpinner'");
    view = finder.findRequiredView(source, R.id.headaches_radio_group, "field 'headachesRadioGroup'");
    target.headachesRadioGroup = finder.castView(view, R.id.headaches_radio_group, "field 'headachesRadioGroup'");
    view = finder.findRequiredView(source, R.id.impact_radio_group, "field 'impactRadioGroup'");
    target.impactRadioGroup = finder.castView(view, R.id.impact_radio_group, "field 'impactRadioGroup'");
    view = finder.findRequiredView(source, R.id.headaches_yes, "field 'headachesYesRadioButton'");
    target.headachesYesRadioButton = finder.castView(view, R.id.headaches_yes, "field 'headachesYesRadioButton'");
    view = finder.findRequiredView(source, R.id.headaches_no, "field 'headachesNoRadioButton'");
    target.headachesNoRadioButton = finder.castView(view, R.id.headaches_no, "field 'headachesNoRadioButton'");
    view = finder.findRequiredView(source, R.id.impact_yes, "field 'impactYesRadioButton'");
    target.impactYesRadioButton = finder.castView(view, R.id.impact_yes, "field 'impactYesRadioButton'");
    view = finder.findRequiredView(source, R.id.impact_no, "field 'impactNoRadioButton'");
    target.impactNoRadioButton = finder.castView(view, R.id.impact_no, "field 'impactNoRadioButton'");
  }

  @Override public void unbind(T target) {
    // From here on, the page must not read any of these views until bind runs again on a new
    // layout.
    target.allergiesSpinner = null;
    target.headachesRadioGroup = null;
    target.impactRadioGroup = null;
    target.headachesYesRadioButton = null;
    target.headachesNoRadioButton = null;
    target.impactYesRadioButton = null;
    target.impactNoRadioButton = null;
  }
}
