/*
 * Connects the login layout to a LoginFragment: the email and password fields are looked up and
 * assigned, and the login and forgot-password buttons send their clicks to the fragment's
 * loginClick and forgetPasswordClick.
 */
package cn.mitano.dalrivan.aldes.first_part.account;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these four ids fails
   * during binding and never leaves a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'emailInput'");
    target.emailInput = finder.castView(view, R.id.email, "field 'emailInput'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordInput'");
    target.passwordInput = finder.castView(view, R.id.password, "field 'passwordInput'");
    view = finder.findRequiredView(source, R.id.login_button, "method 'loginClick'");
    // DebouncingOnClickListener ignores a second tap that comes right after the first, so a quick
    // double tap on login does not send two token requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password, "method 'forgetPasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.forgetPasswordClick();
      }
    });
  }

  /**
   * Only the two EditText fields are cleared; the click listeners stay on the button views.
   */
  @Override public void unbind(T target) {
    target.emailInput = null;
    target.passwordInput = null;
  }
}
