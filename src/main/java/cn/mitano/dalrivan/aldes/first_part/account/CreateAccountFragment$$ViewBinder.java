/*
 * Performs ButterKnife binding for CreateAccountFragment. bind finds each required view in the
 * source, assigns the cast views to the fragment's fields, and attaches focus and click listeners
 * that call the fragment's handlers; unbind nulls the fields again. bind must run before the
 * fragment reads its inputs, and a missing view makes findRequiredView fail with the description
 * given.
 */
package cn.mitano.dalrivan.aldes.first_part.account;

import android.view.View;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class CreateAccountFragment$$ViewBinder<T extends CreateAccountFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The email view both fills emailInput and forwards each focus change, as its new focus
        // state, to emailFocus; the password view below does the same with passwordFocus.
        view = finder.findRequiredView(source, R.id.email, "field 'emailInput' and method 'emailFocus'");
        target.emailInput = finder.castView(view, R.id.email, "field 'emailInput'");
        view.setOnFocusChangeListener(
                new android.view.View.OnFocusChangeListener() {
                    @Override public void onFocusChange(android.view.View p0, boolean p1) {
                        target.emailFocus(
                                p1
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.password, "field 'passwordInput' and method 'passwordFocus'");
        target.passwordInput = finder.castView(view, R.id.password, "field 'passwordInput'");
        view.setOnFocusChangeListener(
                new android.view.View.OnFocusChangeListener() {
                    @Override public void onFocusChange(android.view.View p0, boolean p1) {
                        target.passwordFocus(
                                p1
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.confirm_password, "field 'passwordConfirmationInput'");
        target.passwordConfirmationInput = finder.castView(view, R.id.confirm_password, "field 'passwordConfirmationInput'");
        view = finder.findRequiredView(source, R.id.eula, "field 'eulaCheckBox'");
        target.eulaCheckBox = finder.castView(view, R.id.eula, "field 'eulaCheckBox'");
        view = finder.findRequiredView(source, R.id.personal_data, "field 'personalData'");
        target.personalData = finder.castView(view, R.id.personal_data, "field 'personalData'");
        view = finder.findRequiredView(source, R.id.personal_data_cnil, "field 'personalDataCnil'");
        target.personalDataCnil = finder.castView(view, R.id.personal_data_cnil, "field 'personalDataCnil'");
        view = finder.findRequiredView(source, R.id.create_account_button, "method 'createAccount'");
        // The debouncing listener ignores further clicks until its re-enable step runs, so a quick
        // double tap calls createAccount only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.createAccount(
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.eula_text, "method 'sendToEulaDetail'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.sendToEulaDetail(
                        );
                    }
                });
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.emailInput = null;
        target.passwordInput = null;
        target.passwordConfirmationInput = null;
        target.eulaCheckBox = null;
        target.personalData = null;
        target.personalDataCnil = null;
    }
}
