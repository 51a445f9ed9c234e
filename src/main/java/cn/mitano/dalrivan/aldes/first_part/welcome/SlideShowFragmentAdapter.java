package cn.mitano.dalrivan.aldes.first_part.welcome;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.mitano.dalrivan.aldes.R;

/**
 * FragmentPagerAdapter used to create a complex welcome slide template used in {@link WelcomeScreenFragment}<br/>
 *
 */
public class SlideShowFragmentAdapter extends FragmentPagerAdapter {

  private TypedArray imageArray;
  /**
   * Number of pages. It starts as the entry count of R.array.slide_number and may be changed
   * through setCount.
   */
  int mCount;

  private String[] number, first_part, second_part_line_1, second_part_line_2;

  /**
   * The constructor of the SlideFragmentAdapter<br/>
   * The Context is needed to access inflated arrays of resources value
   *
   * @param fm      the FragmentManager used by the parent fragment
   * @param context the context we need to access resources value array
   */
  public SlideShowFragmentAdapter(FragmentManager fm, Context context) {
    super(fm);

    Resources res = context.getResources();
    imageArray = res.obtainTypedArray(R.array.slide_image);

    number = res.getStringArray(R.array.slide_number);
    first_part = res.getStringArray(R.array.slide_first_part);
    second_part_line_1 = res.getStringArray(R.array.slide_second_part_line_1);
    second_part_line_2 = res.getStringArray(R.array.slide_second_part_line_2);

    // The image array and all text arrays are read at the same position, so each needs at least as
    // many entries as slide_number.
    mCount = number.length;
  }

  @Override
  public Fragment getItem(int position) {
    // Positions past the slide arrays show the final page. For example, 4 slides with a count of 5
    // give slides at 0 to 3 and the final page at 4.
    return (position < number.length) ?
        SlideShowFragment.newInstance(
            imageArray.getResourceId(position, 0),
            number[position],
            first_part[position],
            second_part_line_1[position],
            second_part_line_2[position]
        ) :
        new SlideShowFinalFragment();
  }

  @Override
  public int getCount() {
    return mCount;
  }


  /**
   * Counts outside 1 to 10 are ignored and leave the pager unchanged.
   */
  public void setCount(int count) {
    if (count > 0 && count <= 10) {
      mCount = count;
      notifyDataSetChanged();
    }
  }
}
