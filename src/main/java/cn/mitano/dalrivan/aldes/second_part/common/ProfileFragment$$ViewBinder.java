/*
 * Connects a ProfileFragment to its inflated views through ButterKnife. bind looks up each
 * required view by resource id in the given source and casts it into the matching protected field
 * of the fragment. It also attaches debounced click listeners that forward to three of the
 * fragment's handler methods. unbind nulls the same thirteen fields, so bind must run before the
 * fragment touches its views.
 */
package cn.mitano.dalrivan.aldes.second_part.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

/**
 * Generic over T, so the same binder serves ProfileFragment and any subclass of it; it writes the
 * fields directly, so those fields cannot be private.
 */
public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view in turn; findRequiredView fails with the quoted
    // description when the id is absent from source, so a layout lacking any of these ids cannot
    // be bound.
    View view;
    view = finder.findRequiredView(source, R.id.name_input, "field 'mNameInput'");
    // castView converts to the field's declared type, so the widget in the layout must fit it; for
    // example, name_input has to be an EditText.
    target.mNameInput = finder.castView(view, R.id.name_input, "field 'mNameInput'");
    view = finder.findRequiredView(source, R.id.last_name_input, "field 'mLastNameInput'");
    target.mLastNameInput = finder.castView(view, R.id.last_name_input, "field 'mLastNameInput'");
    view = finder.findRequiredView(source, R.id.email_view, "field 'mEmailView'");
    target.mEmailView = finder.castView(view, R.id.email_view, "field 'mEmailView'");
    view = finder.findRequiredView(source, R.id.postal_input, "field 'mPostalCodeInput'");
    target.mPostalCodeInput = finder.castView(view, R.id.postal_input, "field 'mPostalCodeInput'");
    view = finder.findRequiredView(source, R.id.area_spinner, "field 'mTotalAreaSpinner'");
    target.mTotalAreaSpinner = finder.castView(view, R.id.area_spinner, "field 'mTotalAreaSpinner'");
    view = finder.findRequiredView(source, R.id.dwelling_spinner, "field 'mDwellingSpinner'");
    target.mDwellingSpinner = finder.castView(view, R.id.dwelling_spinner, "field 'mDwellingSpinner'");
    view = finder.findRequiredView(source, R.id.adults_input, "field 'mAdultsInput'");
    target.mAdultsInput = finder.castView(view, R.id.adults_input, "field 'mAdultsInput'");
    view = finder.findRequiredView(source, R.id.kids_input, "field 'mKidsInput'");
    target.mKidsInput = finder.castView(view, R.id.kids_input, "field 'mKidsInput'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'mProductType'");
    target.mProductType = finder.castView(view, R.id.product_name, "field 'mProductType'");
    view = finder.findRequiredView(source, R.id.product_image, "field 'mProductImage'");
    target.mProductImage = finder.castView(view, R.id.product_image, "field 'mProductImage'");
    view = finder.findRequiredView(source, R.id.serial_number, "field 'mSerialNumber'");
    target.mSerialNumber = finder.castView(view, R.id.serial_number, "field 'mSerialNumber'");
    view = finder.findRequiredView(source, R.id.product_layout, "field 'mProductView'");
    // The two product layouts are kept as plain Views with no cast, because the fragment only
    // changes their visibility.
    target.mProductView = view;
    view = finder.findRequiredView(source, R.id.no_product_layout, "field 'mNoProductView'");
    target.mNoProductView = view;
    view = finder.findRequiredView(source, R.id.manage_account_button, "method 'launchProfileWebPage'");
    // The debouncing listener drops repeat taps that arrive before its posted re-enable runs,
    // which guards each handler against rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.launchProfileWebPage();
      }
    });
    view = finder.findRequiredView(source, R.id.save_button, "method 'onSaveClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.onboarding_button, "method 'onOnboardingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOnboardingClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned; the click listeners set in bind stay attached to
    // their views.
    target.mNameInput = null;
    target.mLastNameInput = null;
    target.mEmailView = null;
    target.mPostalCodeInput = null;
    target.mTotalAreaSpinner = null;
    target.mDwellingSpinner = null;
    target.mAdultsInput = null;
    target.mKidsInput = null;
    target.mProductType = null;
    target.mProductImage = null;
    target.mSerialNumber = null;
    target.mProductView = null;
    target.mNoProductView = null;
  }
}
