/*
 * Binds a LinearLayout search screen to typed fields: two images, an empty-state view, two
 * RecyclerViews, a progress bar, a text field and a footer layout. bind looks up all eight
 * children by literal resource id in ascending id order and stops at the first missing one with a
 * NullPointerException naming its resource. Otherwise it casts the root and passes everything to a
 * private constructor.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renneza.ui.EmptyView;

public final class FragMyPackagePlayboxSearchBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageView imageView;

  public final EmptyView emptyView;

  public final RecyclerView recyclerView;

  public final ProgressBar progressBar;

  public final EditText editText;

  public final ImageView actionImage;

  public final LinearLayout footer;

  public final RecyclerView nestedRecyclerView;

  /**
   * Two ImageView and two RecyclerView parameters share types, so only their positions in the call
   * from bind keep imageView apart from actionImage and recyclerView apart from
   * nestedRecyclerView.
   */
  private FragMyPackagePlayboxSearchBinding(LinearLayout root, ImageView imageView,
      EmptyView emptyView, RecyclerView recyclerView,
      ProgressBar progressBar, EditText editText,
      ImageView actionImage, LinearLayout footer,
      RecyclerView nestedRecyclerView) {
    this.root = root;
    this.imageView = imageView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.editText = editText;
    this.actionImage = actionImage;
    this.footer = footer;
    this.nestedRecyclerView = nestedRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragMyPackagePlayboxSearchBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131361979;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The empty view, list and progress bar use the same id values as the favorite and recent
      // bindings.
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

      id = 2131362494;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362534;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = 2131362535;
      // footer needs only to be a LinearLayout or subclass; no view is looked up through it, as
      // every lookup starts from the root.
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362536;
      RecyclerView nestedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedRecyclerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a LinearLayout then throws
      // ClassCastException.
      return new FragMyPackagePlayboxSearchBinding((LinearLayout) rootView, imageView, emptyView, recyclerView,
          progressBar, editText, actionImage, footer, nestedRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
