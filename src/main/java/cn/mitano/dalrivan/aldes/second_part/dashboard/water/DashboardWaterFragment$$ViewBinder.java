/*
 * Wires the water dashboard's views and help-button click into a DashboardWaterFragment, on top of
 * the views the base dashboard binder wires. bind looks up each required view by id in the source,
 * casts it to the field's declared type and stores it on the target. unbind clears the same
 * fields, so the fragment holds no views once its layout is gone.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.water;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.dashboard.Dashboard$$ViewBinder;
import cn.mitano.dalrivan.aldes.utils.DashboardButton;

public class DashboardWaterFragment$$ViewBinder<T extends DashboardWaterFragment> extends Dashboard$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the fields shared with the base dashboard are set before
    // the water-specific ones.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.auto, "field 'autoMode'");
    target.autoMode = finder.castView(view, R.id.auto, "field 'autoMode'");
    view = finder.findRequiredView(source, R.id.boost, "field 'boostMode'");
    target.boostMode = finder.castView(view, R.id.boost, "field 'boostMode'");
    view = finder.findRequiredView(source, R.id.guest, "field 'guestsMode'");
    target.guestsMode = finder.castView(view, R.id.guest, "field 'guestsMode'");
    view = finder.findRequiredView(source, R.id.lightning, "field 'mLightningImage'");
    target.mLightningImage = finder.castView(view, R.id.lightning, "field 'mLightningImage'");
    view = finder.findRequiredView(source, R.id.drop_filling, "field 'mDropFilling'");
    target.mDropFilling = finder.castView(view, R.id.drop_filling, "field 'mDropFilling'");
    view = finder.findRequiredView(source, R.id.big_drop, "field 'mBigDrop'");
    target.mBigDrop = finder.castView(view, R.id.big_drop, "field 'mBigDrop'");
    view = finder.findRequiredView(source, R.id.little_drop, "field 'mLittleDrop'");
    // mLittleDrop is declared as a plain View, so it needs no cast.
    target.mLittleDrop = view;
    // The help button is looked up only to attach its click listener; it is not kept in a field.
    view = finder.findRequiredView(source, R.id.help_button, "method 'onHelpButtonClick'");
    // The debouncing listener drops rapid repeat taps, which stops the help sequence from starting
    // several times and bumping mShowcaseId more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHelpButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.autoMode = null;
    target.boostMode = null;
    target.guestsMode = null;
    target.mLightningImage = null;
    target.mDropFilling = null;
    target.mBigDrop = null;
    target.mLittleDrop = null;
  }
}
