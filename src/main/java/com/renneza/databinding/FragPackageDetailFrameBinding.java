/*
 * Collects four views from an already inflated screen: a ViewPager, a TabLayout, a sold-out layout
 * and a bottom bar that is wrapped in its own MainScreenBinding. bind fetches them in that order
 * and fails on the first that is missing, with a NullPointerException naming its ID. Only after
 * all four are found does it cast the root.
 */
package com.renneza.databinding;

import app.ui.binding.MainScreenBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * CoordinatorLayout root with a ViewPager and a TabLayout. It binds an existing hierarchy only.
 */
public final class FragPackageDetailFrameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View soldOutLayout;

  @NonNull
  public final MainScreenBinding bottomBar;

  private FragPackageDetailFrameBinding(@NonNull CoordinatorLayout root, @NonNull ViewPager viewPager,
      @NonNull TabLayout tabLayout, @NonNull View soldOutLayout, @NonNull MainScreenBinding bottomBar) {
    this.root = root;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.soldOutLayout = soldOutLayout;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragPackageDetailFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is a literal number rather than an R.id reference, so the error path depends on
      // getResourceName knowing that number; if it does not, Resources.NotFoundException is thrown
      // instead.
      id = 2131362446;
      // Other bindings read this ID as a ViewPager2. Here it must be an androidx ViewPager,
      // because the cast follows this variable's type.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131362612;
      // As with the pager, a view of another class under this ID throws ClassCastException on
      // assignment.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.renneza.R.id.soldOutLayout;
      View soldOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (soldOutLayout == null) {
        break missingId;
      }

      id = com.renneza.R.id.bottomBar;
      // The bottom bar is looked up as a plain View so it can be null-checked first;
      // MainScreenBinding.bind then receives only a non-null view.
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }
      MainScreenBinding bottomBar = MainScreenBinding.bind(bottomBarView);

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragPackageDetailFrameBinding((CoordinatorLayout) rootView, viewPager, tabLayout,
          soldOutLayout, bottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
