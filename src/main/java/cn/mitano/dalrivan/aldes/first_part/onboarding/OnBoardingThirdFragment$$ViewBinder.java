/*
 * Connects the onboarding Wi-Fi screen's views to its fragment. The switch and password field go
 * into the target's fields, the show-password checkbox is routed to onPasswordShowChecked, and the
 * pairing button to onPairingClick.
 */
package cn.mitano.dalrivan.aldes.first_part.onboarding;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

public class OnBoardingThirdFragment$$ViewBinder<T extends OnBoardingThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is not in the layout,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.wifi_switch, "field 'mWifiSwitch'");
    target.mWifiSwitch = finder.castView(view, R.id.wifi_switch, "field 'mWifiSwitch'");
    view = finder.findRequiredView(source, R.id.network_password, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.network_password, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.show_password_checkbox, "method 'onPasswordShowChecked'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onPasswordShowChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.wifi_button, "method 'onPairingClick'");
    // The debouncing listener drops taps that follow too quickly on a previous one, so
    // onPairingClick is not run twice by a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPairingClick();
        }
      });
  }

  /**
   * Only the two field references are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mWifiSwitch = null;
    target.mPasswordEditText = null;
  }
}
