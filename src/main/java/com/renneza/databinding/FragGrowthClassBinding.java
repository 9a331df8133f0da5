/*
 * Binds a LinearLayout-rooted layout to two required TextViews and a RecyclerView, all found
 * through R.id constants. bind checks them in the order firstText, secondText, recyclerView and
 * breaks out of its labeled block at the first missing one. The code after the block reports that
 * view by resource name. A binding exists only when all three were found.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renneza.R;

public final class FragGrowthClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RecyclerView recyclerView;

  private FragGrowthClassBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind.
    return rootView;
  }

  @NonNull
  public static FragGrowthClassBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // Checked first, so this view's absence is reported even if later views are also missing.
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // Both text fields are TextViews, so the lookup order and the constructor argument order
      // must stay paired by name.
      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The same R.id.recyclerView constant is also used by FragChargeCoinBinding.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all three lookups
      // succeed.
      return new FragGrowthClassBinding((LinearLayout) rootView, firstText, secondText,
          recyclerView);
    }
    // Reached only through a break. If, say, only recyclerView is missing, id is R.id.recyclerView
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
