package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renneza.R;
import com.renneza.ui.widget.BadgeView;

/**
 * Binds a CoordinatorLayout screen with two image buttons, an app bar, a bottom navigation, a
 * badge, a content frame, a secondary button, a fragment container, a toolbar and a title. Every
 * one is required.
 */
public final class MainScreenBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton navButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private MainScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull ImageButton navButton,
      @NonNull AppBarLayout appBar, @NonNull BottomNavigationView bottomNav,
      @NonNull BadgeView badgeView, @NonNull FrameLayout contentFrame,
      @NonNull Button secondaryButton, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageButton menuButton, @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.navButton = navButton;
    this.appBar = appBar;
    this.bottomNav = bottomNav;
    this.badgeView = badgeView;
    this.contentFrame = contentFrame;
    this.secondaryButton = secondaryButton;
    this.fragmentContainer = fragmentContainer;
    this.menuButton = menuButton;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate, so bind takes an already inflated view. Ten lookups run in field order,
   * and the first absent one is named.
   */
  @NonNull
  public static MainScreenBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.navButton;
      ImageButton navButton = ViewBindings.findChildViewById(rootView, id);
      if (navButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.badgeView;
      // The view under badgeView must be a BadgeView or a subclass, or assignment throws
      // ClassCastException.
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // content_frame, secondary_button and fragment_container use underscores unlike the other
      // ids. Layout ids must match exactly.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // titleText comes from R.id.toolbarTitle. It and the toolbar are both looked up from the
      // root, not from each other.
      id = R.id.toolbarTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every view is non-null here. A root that is not a CoordinatorLayout fails this cast with
      // ClassCastException.
      return new MainScreenBinding2((CoordinatorLayout) rootView, navButton, appBar, bottomNav,
          badgeView, contentFrame, secondaryButton, fragmentContainer, menuButton, toolbar,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
