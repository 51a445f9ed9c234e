/*
 * Connects SecondPartActivity's view fields to views found by id, and wires their click handlers
 * to the activity's methods. bind looks up every view as required, casts it to the field's type
 * where that type is narrower than View, and attaches listeners. unbind clears the same eleven
 * fields.
 */
package cn.mitano.dalrivan.aldes.second_part;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

public class SecondPartActivity$$ViewBinder<T extends SecondPartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.list_slidermenu, "field 'mDrawerList' and method 'onDrawerItemClick'");
    target.mDrawerList = finder.castView(view, R.id.list_slidermenu, "field 'mDrawerList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Forwards all four item-click arguments unchanged to the activity.
          target.onDrawerItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_button, "field 'OpenMenuButton' and method 'drawerClick'");
    target.OpenMenuButton = finder.castView(view, R.id.menu_button, "field 'OpenMenuButton'");
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.drawerClick(p0);
        }
      });
    // The welcome box keeps the plain View type, so no cast is needed, and its handler takes no
    // view argument.
    view = finder.findRequiredView(source, R.id.welcome_box, "field 'welcomeLayout' and method 'onWelcomeClick'");
    target.welcomeLayout = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onWelcomeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = view;
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = view;
    view = finder.findRequiredView(source, R.id.welcome_text, "field 'welcomeTextView'");
    target.welcomeTextView = finder.castView(view, R.id.welcome_text, "field 'welcomeTextView'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'welcomeUserNameView'");
    target.welcomeUserNameView = finder.castView(view, R.id.user_name, "field 'welcomeUserNameView'");
    view = finder.findRequiredView(source, R.id.menu_user_name, "field 'menuUserNameView'");
    target.menuUserNameView = finder.castView(view, R.id.menu_user_name, "field 'menuUserNameView'");
    view = finder.findRequiredView(source, R.id.profile_title, "field 'profileTitleView'");
    target.profileTitleView = finder.castView(view, R.id.profile_title, "field 'profileTitleView'");
    // The close button has no field; it shares drawerClick with the menu button, which tells the
    // two apart by id.
    view = finder.findRequiredView(source, R.id.close_button, "method 'drawerClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.drawerClick(p0);
        }
      });
  }

  /**
   * Drops the view references so the fields no longer hold the layout; listeners set in bind stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mDrawerList = null;
    target.OpenMenuButton = null;
    target.welcomeLayout = null;
    target.titleView = null;
    target.header = null;
    target.footer = null;
    target.welcomeTextView = null;
    target.welcomeUserNameView = null;
    target.menuUserNameView = null;
    target.profileTitleView = null;
  }
}
