/*
 * Binds the air program fragment's views. Each of the five required child views is looked up by id
 * in the source, cast, and stored in the matching target field; `findRequiredView` fails with the
 * given description when an id is missing. The edit button also gets a click listener that calls
 * `changeMode`. `unbind` clears the same five fields.
 */
package cn.mitano.dalrivan.aldes.second_part.air_program;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.utils.air_program.Programmer;

import com.rey.material.widget.ProgressView;

public class AirProgramView$$ViewBinder<T extends AirProgramView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.day_selector, "field 'mDaySelector'");
    target.mDaySelector = finder.castView(view, R.id.day_selector, "field 'mDaySelector'");
    view = finder.findRequiredView(source, R.id.edit_button, "field 'mEditButton' and method 'changeMode'");
    target.mEditButton = finder.castView(view, R.id.edit_button, "field 'mEditButton'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap should not run
    // `changeMode` twice, which would upload twice or open two pop-ins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.changeMode();
      }
    });
    view = finder.findRequiredView(source, R.id.programmer, "field 'mProgrammer'");
    target.mProgrammer = finder.castView(view, R.id.programmer, "field 'mProgrammer'");
    view = finder.findRequiredView(source, R.id.info, "field 'mInfoView'");
    target.mInfoView = finder.castView(view, R.id.info, "field 'mInfoView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mProgressView = finder.castView(view, R.id.progress, "field 'mProgressView'");
  }

  /**
   * Nulling the fields lets the fragment outlive its view hierarchy without keeping the old views
   * alive; it must be called before they are bound again.
   */
  @Override public void unbind(T target) {
    target.mDaySelector = null;
    target.mEditButton = null;
    target.mProgrammer = null;
    target.mInfoView = null;
    target.mProgressView = null;
  }
}
