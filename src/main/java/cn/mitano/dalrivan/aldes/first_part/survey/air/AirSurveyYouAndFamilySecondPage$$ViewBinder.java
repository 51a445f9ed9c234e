/*
 * Connects the air survey's second page to its layout. bind looks up each view by its resource id
 * in the given source, casts it to the field's type and stores it in the matching field of the
 * target page. unbind sets those same seven fields back to null. With ButterKnife's Finder, a
 * missing id or a view of the wrong type fails with an exception that names the field given in the
 * description string.
 */
package cn.mitano.dalrivan.aldes.first_part.survey.air;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class AirSurveyYouAndFamilySecondPage$$ViewBinder<T extends cn.mitano.dalrivan.aldes.first_part.survey.air.AirSurveyYouAndFamilySecondPage>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one required view and then casts it. The description text only
   * appears in error messages, so it must name the field for a failure to be readable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.living_radio_group, "field 'livingRadioGroup'");
    target.livingRadioGroup = finder.castView(view, R.id.living_radio_group, "field 'livingRadioGroup'");
    view = finder.findRequiredView(source, R.id.dwelling_radio_group, "field 'dwellingRadioGroup'");
    target.dwellingRadioGroup = finder.castView(view, R.id.dwelling_radio_group, "field 'dwellingRadioGroup'");
    view = finder.findRequiredView(source, R.id.area_spinner, "field 'areaSpinner'");
    target.areaSpinner = finder.castView(view, R.id.area_spinner, "field 'areaSpinner'");
    view = finder.findRequiredView(source, R.id.city_radio_button, "field 'livingCityRadioButton'");
    target.livingCityRadioButton = finder.castView(view, R.id.city_radio_button, "field 'livingCityRadioButton'");
    view = finder.findRequiredView(source, R.id.countryside_radio_button, "field 'livingCountrysideRadioButton'");
    target.livingCountrysideRadioButton = finder.castView(view, R.id.countryside_radio_button, "field 'livingCountrysideRadioButton'");
    view = finder.findRequiredView(source, R.id.house_radio_button, "field 'dwellingHouseRadioButton'");
    target.dwellingHouseRadioButton = finder.castView(view, R.id.house_radio_button, "field 'dwellingHouseRadioButton'");
    view = finder.findRequiredView(source, R.id.apartment_radio_button, "field 'dwellingApartmentButton'");
    target.dwellingApartmentButton = finder.castView(view, R.id.apartment_radio_button, "field 'dwellingApartmentButton'");
  }

  /**
   * Clears every field that bind filled, so the page drops its view references; any later read of
   * these widgets sees null.
   */
  @Override public void unbind(T target) {
    target.livingRadioGroup = null;
    target.dwellingRadioGroup = null;
    target.areaSpinner = null;
    target.livingCityRadioButton = null;
    target.livingCountrysideRadioButton = null;
    target.dwellingHouseRadioButton = null;
    target.dwellingApartmentButton = null;
  }
}
