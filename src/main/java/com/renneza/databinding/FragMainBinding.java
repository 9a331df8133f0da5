/*
 * Gives typed access to a main screen whose root is a CoordinatorLayout. bind looks up ten
 * children by resource id, each from the root, and stops at the first one absent with a
 * NullPointerException naming it. When all are found, the root is cast and a private constructor
 * stores the views as public final fields. A root of another type throws ClassCastException, but
 * only after every lookup has succeeded. The binding holds references only and sets up no
 * listeners.
 */
package com.renneza.databinding;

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

public final class FragMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton search;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final FrameLayout cartLayout;

  @NonNull
  public final Button tooltipEvent;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageButton event;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView alert;

  /**
   * Private, so a binding exists only after bind has found all ten views. search and event are
   * both ImageButton, so swapping them in the call would compile yet mix up the buttons.
   */
  private FragMainBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton search,
      @NonNull AppBarLayout appbar, @NonNull BottomNavigationView bottomNav,
      @NonNull BadgeView badgeView, @NonNull FrameLayout cartLayout,
      @NonNull Button tooltipEvent, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageButton event, @NonNull Toolbar toolbar, @NonNull TextView alert) {
    this.rootView = rootView;
    this.search = search;
    this.appbar = appbar;
    this.bottomNav = bottomNav;
    this.badgeView = badgeView;
    this.cartLayout = cartLayout;
    this.tooltipEvent = tooltipEvent;
    this.fragmentContainer = fragmentContainer;
    this.event = event;
    this.toolbar = toolbar;
    this.alert = alert;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // Lookup order decides the reported id: with both R.id.search and R.id.toolbar missing, the
      // message names search and toolbar is never searched for.
      id = R.id.search;
      ImageButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.badgeView;
      // BadgeView is a project class; the view under R.id.badgeView must be that class or a
      // subclass, or the assignment throws ClassCastException.
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.cartLayout;
      FrameLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.tooltipEvent;
      Button tooltipEvent = ViewBindings.findChildViewById(rootView, id);
      if (tooltipEvent == null) {
        break missingId;
      }

      // bind attaches no fragment to this container; it only keeps the reference.
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.event;
      ImageButton event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // alert comes from R.id.toolbarTitle. It and the toolbar are both looked up from the
      // root, not from each other.
      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a wrong root type that also lacks a child reports the
      // missing id, not the cast.
      return new FragMainBinding((CoordinatorLayout) rootView, search, appbar, bottomNav,
          badgeView, cartLayout, tooltipEvent, fragmentContainer, event, toolbar,
          alert);
    }
    // Reached only by a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
