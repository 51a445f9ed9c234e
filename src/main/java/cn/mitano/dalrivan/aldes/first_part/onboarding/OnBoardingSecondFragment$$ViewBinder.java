/*
 * Connects OnBoardingSecondFragment to its inflated layout. bind looks up each id in source, casts
 * the view and writes it into the fragment's protected field, then hooks the continue button to
 * nextStep; unbind clears those fields again. bind must run before the fragment reads its fields,
 * and a missing id or a view of another type makes it fail.
 */
package cn.mitano.dalrivan.aldes.first_part.onboarding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

/**
 * Binder as ButterKnife generates it: model_group, serial_image, serial_input and
 * serial_continue_button are required ids in the layout.
 */
public class OnBoardingSecondFragment$$ViewBinder<T extends OnBoardingSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.model_group, "field 'mModelGroup'");
    target.mModelGroup = finder.<RadioGroup>castView(view, R.id.model_group, "field 'mModelGroup'");
    view = finder.findRequiredView(source, R.id.serial_image, "field 'mSerialImage'");
    target.mSerialImage = finder.<ImageView>castView(view, R.id.serial_image, "field 'mSerialImage'");
    view = finder.findRequiredView(source, R.id.serial_input, "field 'mSerialInput'");
    target.mSerialInput = finder.<EditText>castView(view, R.id.serial_input, "field 'mSerialInput'");
    view = finder.findRequiredView(source, R.id.serial_continue_button, "method 'nextStep'");
    // The debouncing listener keeps a quick double tap from running nextStep twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.nextStep();
      }
    });
  }

  /**
   * Only the three fields are cleared; the continue button keeps its listener because no field
   * holds that button.
   */
  @Override public void unbind(T target) {
    target.mModelGroup = null;
    target.mSerialImage = null;
    target.mSerialInput = null;
  }
}
