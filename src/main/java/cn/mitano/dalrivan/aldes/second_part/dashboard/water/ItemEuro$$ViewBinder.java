/*
 * Binds the euro-saving text view of an ItemEuro by id on bind, casting it to the field type, and
 * clears it on unbind so the item does not keep the view.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.water;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class ItemEuro$$ViewBinder<T extends ItemEuro> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.euros_saving, "field 'mEurosSaving'");
    target.mEurosSaving = finder.castView(view, R.id.euros_saving, "field 'mEurosSaving'");
  }

  @Override public void unbind(T target) {
    target.mEurosSaving = null;
  }
}
