/*
 * Binds a LinearLayout root holding a ViewPager2 and a TabLayout, each found by literal resource
 * id, pager first. A missing child stops bind with a NullPointerException naming its resource.
 * bind itself does not link the tabs to the pager.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class FragMyPackagePlayboxFrameBinding implements ViewBinding {
  private final LinearLayout root;

  public final ViewPager2 pager;

  public final TabLayout tabLayout;

  private FragMyPackagePlayboxFrameBinding(LinearLayout root, ViewPager2 pager, TabLayout tabLayout) {
    this.root = root;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragMyPackagePlayboxFrameBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362446;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Searched only once the pager is found, so with both absent the error names the pager's id.
      id = 2131362612;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout throws ClassCastException here.
      return new FragMyPackagePlayboxFrameBinding((LinearLayout) rootView, pager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
