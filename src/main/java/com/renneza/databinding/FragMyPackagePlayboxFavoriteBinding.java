/*
 * Binds a FrameLayout root holding an empty-state view, a RecyclerView and a ProgressBar. bind
 * finds the three children by literal resource id in that order and passes them, with the cast
 * root, to a private constructor. The first one missing ends in a NullPointerException carrying
 * its resource name.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renneza.ui.EmptyView;

public final class FragMyPackagePlayboxFavoriteBinding implements ViewBinding {
  private final FrameLayout root;

  public final EmptyView emptyView;

  public final RecyclerView recyclerView;

  public final ProgressBar progressBar;

  private FragMyPackagePlayboxFavoriteBinding(FrameLayout root, EmptyView emptyView,
      RecyclerView recyclerView, ProgressBar progressBar) {
    this.root = root;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FragMyPackagePlayboxFavoriteBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // These three id values match those the recent and search bindings use for their empty view,
      // list and progress bar.
      id = 2131362092;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131362240;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362244;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast runs last, so a non-FrameLayout root throws ClassCastException only when all
      // three children were found.
      return new FragMyPackagePlayboxFavoriteBinding((FrameLayout) rootView, emptyView, recyclerView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
