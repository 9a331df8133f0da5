/*
 * Binds a layout whose root view is itself a RecyclerView, so bind looks up no children and only
 * checks for null and casts the root.
 */
package com.renneza.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragHomeBinding implements ViewBinding {
  private final RecyclerView root;

  private FragHomeBinding(RecyclerView root) {
    this.root = root;
  }

  @Override
  public RecyclerView getRoot() {
    // Returns the RecyclerView that was passed to bind.
    return root;
  }

  public static FragHomeBinding bind(View rootView) {
    // Null fails fast with the message rootView instead of failing later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-RecyclerView root throws ClassCastException.
    return new FragHomeBinding((RecyclerView) rootView);
  }
}
