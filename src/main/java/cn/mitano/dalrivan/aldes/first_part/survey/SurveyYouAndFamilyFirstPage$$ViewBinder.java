/*
 * Connects a SurveyYouAndFamilyFirstPage to its inflated layout. bind looks up each required view
 * by resource id in source, casts it to the type of the target field and stores it. It then
 * attaches debounced click listeners that call the page's four counter methods. unbind clears the
 * same fourteen view fields but leaves the click listeners in place. Page code that reads these
 * fields needs bind to have run first, or they are still null.
 */
package cn.mitano.dalrivan.aldes.first_part.survey;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

public class SurveyYouAndFamilyFirstPage$$ViewBinder<T extends cn.mitano.dalrivan.aldes.first_part.survey.SurveyYouAndFamilyFirstPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source. A
    // layout missing any of these views therefore breaks binding instead of leaving a null field
    // behind.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.kids_view, "field 'mKidsView'");
    target.mKidsView = finder.castView(view, R.id.kids_view, "field 'mKidsView'");
    view = finder.findRequiredView(source, R.id.adults_view, "field 'mAdultsView'");
    target.mAdultsView = finder.castView(view, R.id.adults_view, "field 'mAdultsView'");
    view = finder.findRequiredView(source, R.id.living_question, "field 'livingQuestion'");
    // The two question containers are stored as plain View with no cast, because the page only
    // sets and reads their visibility.
    target.livingQuestion = view;
    view = finder.findRequiredView(source, R.id.dwelling_question, "field 'dwellingQuestion'");
    target.dwellingQuestion = view;
    view = finder.findRequiredView(source, R.id.living_radio_group, "field 'livingRadioGroup'");
    target.livingRadioGroup = finder.castView(view, R.id.living_radio_group, "field 'livingRadioGroup'");
    view = finder.findRequiredView(source, R.id.dwelling_radio_group, "field 'dwellingRadioGroup'");
    target.dwellingRadioGroup = finder.castView(view, R.id.dwelling_radio_group, "field 'dwellingRadioGroup'");
    view = finder.findRequiredView(source, R.id.city_radio_button, "field 'livingCityRadioButton'");
    target.livingCityRadioButton = finder.castView(view, R.id.city_radio_button, "field 'livingCityRadioButton'");
    view = finder.findRequiredView(source, R.id.countryside_radio_button, "field 'livingCountrysideRadioButton'");
    target.livingCountrysideRadioButton = finder.castView(view, R.id.countryside_radio_button, "field 'livingCountrysideRadioButton'");
    view = finder.findRequiredView(source, R.id.house_radio_button, "field 'dwellingHouseRadioButton'");
    target.dwellingHouseRadioButton = finder.castView(view, R.id.house_radio_button, "field 'dwellingHouseRadioButton'");
    view = finder.findRequiredView(source, R.id.apartment_radio_button, "field 'dwellingApartmentButton'");
    target.dwellingApartmentButton = finder.castView(view, R.id.apartment_radio_button, "field 'dwellingApartmentButton'");
    view = finder.findRequiredView(source, R.id.kids_question, "field 'mKidsQuestionTextView'");
    target.mKidsQuestionTextView = finder.castView(view, R.id.kids_question, "field 'mKidsQuestionTextView'");
    view = finder.findRequiredView(source, R.id.equipment_spinner, "field 'equipmentSpinner'");
    target.equipmentSpinner = finder.castView(view, R.id.equipment_spinner, "field 'equipmentSpinner'");
    view = finder.findRequiredView(source, R.id.equipment_question, "field 'equipmentQuestion'");
    target.equipmentQuestion = finder.castView(view, R.id.equipment_question, "field 'equipmentQuestion'");
    view = finder.findRequiredView(source, R.id.adults_more, "method 'onAdultsAddClick'");
    // ButterKnife's debouncing listener drops clicks on any bound view until its posted re-enable
    // has run on the main thread. Near-simultaneous taps therefore run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdultsAddClick();
      }
    });
    view = finder.findRequiredView(source, R.id.adults_less, "method 'onAdultsRemoveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdultsRemoveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.kids_more, "method 'onKidsAddClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onKidsAddClick();
      }
    });
    view = finder.findRequiredView(source, R.id.kids_less, "method 'onKidsRemoveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onKidsRemoveClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops references to the views of a torn-down layout. The page must not
    // touch these views again until bind runs for a new layout.
    target.mImage = null;
    target.mKidsView = null;
    target.mAdultsView = null;
    target.livingQuestion = null;
    target.dwellingQuestion = null;
    target.livingRadioGroup = null;
    target.dwellingRadioGroup = null;
    target.livingCityRadioButton = null;
    target.livingCountrysideRadioButton = null;
    target.dwellingHouseRadioButton = null;
    target.dwellingApartmentButton = null;
    target.mKidsQuestionTextView = null;
    target.equipmentSpinner = null;
    target.equipmentQuestion = null;
  }
}
