/*
 * Binds a LinearLayout root with a RecyclerView and an AppCompatTextView, found by literal
 * resource id in that order. The first missing one stops bind with a NullPointerException naming
 * its resource; otherwise the root is cast and all three are stored.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragMypageChildInfoBinding implements ViewBinding {
  private final LinearLayout root;

  public final RecyclerView recyclerView;

  public final AppCompatTextView textView;

  private FragMypageChildInfoBinding(LinearLayout root, RecyclerView recyclerView,
      AppCompatTextView textView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragMypageChildInfoBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The list uses the same id value as the favorite, recent and search bindings.
      id = 2131362240;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362592;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, once both lookups have
      // succeeded.
      return new FragMypageChildInfoBinding((LinearLayout) rootView, recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
