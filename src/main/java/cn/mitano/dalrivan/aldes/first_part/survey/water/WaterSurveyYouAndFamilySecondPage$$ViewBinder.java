/*
 * Connects the water survey's second "you and family" page to its layout. bind finds each required
 * view by id, casts it to the field's type and stores it in the target. This covers the dwelling
 * radio group and its two buttons, the equipment spinner and its question label. unbind sets those
 * five fields back to null.
 */
package cn.mitano.dalrivan.aldes.first_part.survey.water;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class WaterSurveyYouAndFamilySecondPage$$ViewBinder<T extends cn.mitano.dalrivan.aldes.first_part.survey.water.WaterSurveyYouAndFamilySecondPage>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dwelling_radio_group, "field 'dwellingRadioGroup'");
    target.dwellingRadioGroup = finder.castView(view, R.id.dwelling_radio_group, "field 'dwellingRadioGroup'");
    view = finder.findRequiredView(source, R.id.equipment_spinner, "field 'equipmentSpinner'");
    target.equipmentSpinner = finder.castView(view, R.id.equipment_spinner, "field 'equipmentSpinner'");
    view = finder.findRequiredView(source, R.id.equipment_question, "field 'equipmentQuestion'");
    // The label is cast to TextView because the field has that type; if the layout holds a view of
    // another type, binding fails with an error naming this field.
    target.equipmentQuestion = finder.castView(view, R.id.equipment_question, "field 'equipmentQuestion'");
    view = finder.findRequiredView(source, R.id.house_radio_button, "field 'dwellingHouseRadioButton'");
    target.dwellingHouseRadioButton = finder.castView(view, R.id.house_radio_button, "field 'dwellingHouseRadioButton'");
    view = finder.findRequiredView(source, R.id.apartment_radio_button, "field 'dwellingApartmentButton'");
    target.dwellingApartmentButton = finder.castView(view, R.id.apartment_radio_button, "field 'dwellingApartmentButton'");
  }

  /**
   * After this, the page holds no references to its widgets.
   */
  @Override public void unbind(T target) {
    target.dwellingRadioGroup = null;
    target.equipmentSpinner = null;
    target.equipmentQuestion = null;
    target.dwellingHouseRadioButton = null;
    target.dwellingApartmentButton = null;
  }
}
