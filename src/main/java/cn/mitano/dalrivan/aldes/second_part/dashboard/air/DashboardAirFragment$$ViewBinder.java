/*
 * Binds the air dashboard's four mode buttons, its background image and its missing-sensor text
 * into DashboardAirFragment fields, layered on the shared dashboard binder. unbind clears those
 * same six fields after the parent's.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.view.View;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.dashboard.Dashboard$$ViewBinder;

public class DashboardAirFragment$$ViewBinder<T extends DashboardAirFragment> extends Dashboard$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so its fields are set before these. findRequiredView fails when
    // an id is absent from the layout, naming the quoted field in the message.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.kitchen, "field 'kitchenMode'");
    target.kitchenMode = finder.castView(view, R.id.kitchen, "field 'kitchenMode'");
    view = finder.findRequiredView(source, R.id.daily, "field 'dailyMode'");
    target.dailyMode = finder.castView(view, R.id.daily, "field 'dailyMode'");
    view = finder.findRequiredView(source, R.id.guest, "field 'guestsMode'");
    target.guestsMode = finder.castView(view, R.id.guest, "field 'guestsMode'");
    view = finder.findRequiredView(source, R.id.prog, "field 'progMode'");
    target.progMode = finder.castView(view, R.id.prog, "field 'progMode'");
    view = finder.findRequiredView(source, R.id.background_image, "field 'backgroundImage'");
    target.backgroundImage = finder.castView(view, R.id.background_image, "field 'backgroundImage'");
    view = finder.findRequiredView(source, R.id.missing_sensor, "field 'mMissingSensorView'");
    target.mMissingSensorView = finder.castView(view, R.id.missing_sensor, "field 'mMissingSensorView'");
  }

  @Override public void unbind(T target) {
    // The fields are nulled so the fragment keeps no references to views that belong to a
    // destroyed layout.
    super.unbind(target);

    target.kitchenMode = null;
    target.dailyMode = null;
    target.guestsMode = null;
    target.progMode = null;
    target.backgroundImage = null;
    target.mMissingSensorView = null;
  }
}
