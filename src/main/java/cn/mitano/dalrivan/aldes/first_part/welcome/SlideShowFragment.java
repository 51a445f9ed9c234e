/*
 * Shows one welcome slide, an image and four text lines, whose values travel in the fragment's
 * arguments Bundle. newInstance packs them under the key constants, onCreate reads them back into
 * fields, and bindView pushes them into the views found under the given root. The skip handler
 * asks the parent fragment to jump to the last slide.
 */
package cn.mitano.dalrivan.aldes.first_part.welcome;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;

/**
 * A Fragments used to display each page contained into a ViewPager managed by a SlideFragmentAdapter<br/>
 * It create or retrieve a bundle containing data of each page
 * <p/>
 * Like the {@link SlideShowFragmentAdapter} used to feed it, it can be used with more than slides and drawables
 * <p/>
 * You can run through slide clicking on "Skip" button
 */
public class SlideShowFragment extends BaseFragment {
  /**
   * Argument keys: newInstance writes and initValues reads each one, so both sides must use the
   * same constant.
   */
  private static final String KEY_BUNDLE_IMAGE_ID = "com.dalrivan.first_part.welcome.KEY_BUNDLE_IMAGE_ID";
  private static final String KEY_BUNDLE_NUMBER = "com.dalrivan.first_part.welcome.KEY_BUNDLE_NUMBER";
  private static final String KEY_BUNDLE_FIRST_TEXT = "com.dalrivan.first_part.welcome.KEY_BUNDLE_FIRST_TEXT";
  private static final String KEY_BUNDLE_SECOND_TEXT_LINE_1 = "com.dalrivan.first_part.welcome.KEY_BUNDLE_SECOND_TEXT_LINE_1";
  private static final String KEY_BUNDLE_SECOND_TEXT_LINE_2 = "com.dalrivan.first_part.welcome.KEY_BUNDLE_SECOND_TEXT_LINE_2";

  /**
   * Filled only from the arguments in onCreate, so they are set before bindView reads them.
   */
  private int mImageResourceId;
  private String mNumber, mFirstText, mSecondTextLine1, mSecondTextLine2;

  /**
   * Values go into a Bundle rather than constructor fields because Android restores a fragment's
   * arguments when it recreates the fragment, while fields set through a constructor would be
   * lost.
   */
  public static SlideShowFragment newInstance(@DrawableRes int imagesId, String number, String first,
      String secondLine1, String secondLine2) {

    SlideShowFragment fragment = new SlideShowFragment();

    Bundle bundle = new Bundle();
    bundle.putInt(KEY_BUNDLE_IMAGE_ID, imagesId);

    bundle.putString(KEY_BUNDLE_NUMBER, number);
    bundle.putString(KEY_BUNDLE_FIRST_TEXT, first);
    bundle.putString(KEY_BUNDLE_SECOND_TEXT_LINE_1, secondLine1);
    bundle.putString(KEY_BUNDLE_SECOND_TEXT_LINE_2, secondLine2);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initValues();
  }

  private void initValues() {
    Bundle args = getArguments();
    // A fragment built without newInstance has no arguments and keeps the defaults: image id 0 and
    // null texts.
    if (args != null) {
      // A missing key gives 0 from getInt and null from getString.
      mImageResourceId = args.getInt(KEY_BUNDLE_IMAGE_ID);
      mNumber = args.getString(KEY_BUNDLE_NUMBER);
      mFirstText = args.getString(KEY_BUNDLE_FIRST_TEXT);
      mSecondTextLine1 = args.getString(KEY_BUNDLE_SECOND_TEXT_LINE_1);
      mSecondTextLine2 = args.getString(KEY_BUNDLE_SECOND_TEXT_LINE_2);
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_plus_slide;
  }

  @Override
  protected void bindView(View root) {
    // Every id must exist in fragment_plus_slide, since each result is dereferenced below without
    // a null check.
    ImageView image = (ImageView) root.findViewById(R.id.slide_image);
    TextView numberTextView = (TextView) root.findViewById(R.id.number);
    TextView firstTextView = (TextView) root.findViewById(R.id.first_part_text);
    TextView secondTextViewLine1 = (TextView) root.findViewById(R.id.second_part_text_line_1);
    TextView secondTextViewLine2 = (TextView) root.findViewById(R.id.second_part_text_line_2);

    image.setImageResource(mImageResourceId);
    // A null text shows as an empty line.
    numberTextView.setText(mNumber);
    firstTextView.setText(mFirstText);
    secondTextViewLine1.setText(mSecondTextLine1);
    secondTextViewLine2.setText(mSecondTextLine2);
  }

  /**
   * The cast holds because WelcomeScreenFragment creates these slides through its child
   * FragmentManager. Any other parent throws ClassCastException, and having no parent throws
   * NullPointerException.
   */
  @OnClick(R.id.skip)
  public void skipWelcomeSlides() {
    ((WelcomeScreenFragment) getParentFragment()).goToLastSlide();
  }
}
