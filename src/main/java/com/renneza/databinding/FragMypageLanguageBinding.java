/*
 * Binds a LinearLayout root with one RecyclerView found by literal resource id; if it is absent,
 * bind throws a NullPointerException naming that id's resource.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragMypageLanguageBinding implements ViewBinding {
  private final LinearLayout root;

  public final RecyclerView recyclerView;

  private FragMypageLanguageBinding(LinearLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragMypageLanguageBinding bind(View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      // This list id differs from the 2131362240 used by the other list bindings here, so the
      // layout must provide its RecyclerView under this id.
      id = 2131362500;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragMypageLanguageBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
