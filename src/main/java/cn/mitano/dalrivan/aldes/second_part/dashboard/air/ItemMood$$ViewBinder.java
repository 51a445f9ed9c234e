/*
 * Binds the mood text and mood image views into ItemMood's fields, failing with the quoted field
 * name if the layout lacks either id. unbind nulls both fields so no view references outlive the
 * layout.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.view.View;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class ItemMood$$ViewBinder<T extends ItemMood> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.mood_text, "field 'mMoodValue'");
    target.mMoodValue = finder.castView(view, R.id.mood_text, "field 'mMoodValue'");
    view = finder.findRequiredView(source, R.id.mood_image, "field 'mMoodPicture'");
    target.mMoodPicture = finder.castView(view, R.id.mood_image, "field 'mMoodPicture'");
  }

  @Override public void unbind(T target) {

    target.mMoodValue = null;
    target.mMoodPicture = null;
  }
}
