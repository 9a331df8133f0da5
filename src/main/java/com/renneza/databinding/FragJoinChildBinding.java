/*
 * Binds a LinearLayout-rooted layout to its one required RecyclerView, found by numeric id. It
 * uses the same labeled-block pattern as the multi-view bindings even though it performs only one
 * lookup. When the view is missing, bind throws a NullPointerException that names the resource.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragJoinChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  private FragJoinChildBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind.
    return root;
  }

  @NonNull
  public static FragJoinChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any break leaves id at this value.
      id = 2131362240;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragJoinChildBinding((LinearLayout) rootView, recyclerView);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
