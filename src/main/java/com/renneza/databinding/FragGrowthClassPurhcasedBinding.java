/*
 * Binds a LinearLayout-rooted layout to two TextViews and a GrowthClassView, found through R.id
 * constants. bind looks them up in a fixed order and stops at the first one that is missing. It
 * passes the three views to the constructor in the same order as the fields, so every public field
 * is non-null on a returned binding.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renneza.R;
import com.renneza.ui.widget.GrowthClassView;

public final class FragGrowthClassPurhcasedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView homeButton;

  @NonNull
  public final GrowthClassView growthClassView;

  private FragGrowthClassPurhcasedBinding(@NonNull LinearLayout rootView, @NonNull TextView coinText,
      @NonNull TextView homeButton, @NonNull GrowthClassView growthClassView) {
    this.rootView = rootView;
    this.coinText = coinText;
    this.homeButton = homeButton;
    this.growthClassView = growthClassView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static FragGrowthClassPurhcasedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // coinText and homeButton come from growthTitle and growthDescription, so field names do
      // not follow the ids.
      id = R.id.growthTitle;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.growthDescription;
      // Both text views are TextViews, so swapping these two lookups would still compile and would
      // bind each field to the other view.
      TextView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.growthClassView;
      // findChildViewById returns the declared GrowthClassView type, so the assignment throws
      // ClassCastException if the view under this id has a different class.
      GrowthClassView growthClassView = ViewBindings.findChildViewById(rootView, id);
      if (growthClassView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after every child was
      // found.
      return new FragGrowthClassPurhcasedBinding((LinearLayout) rootView, coinText, homeButton,
          growthClassView);
    }
    // For example, if both text views exist but R.id.growthClassView does not, id still holds that
    // constant, and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
