/*
 * Inflates or wraps a layout whose root is a FrameLayout holding one GrowthClassView, and exposes
 * both. inflate creates the view tree and hands it to bind, which does the single required lookup
 * and the root cast; callers can also bind a view they already have.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renneza.ui.widget.GrowthClassView;

public final class GrowthViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GrowthClassView growthView;

  private GrowthViewBinding(@NonNull FrameLayout rootView, @NonNull GrowthClassView growthView) {
    this.rootView = rootView;
    this.growthView = growthView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrowthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root, and adding
    // is left to the check below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131558530, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrowthViewBinding bind(@NonNull View rootView) {
    GrowthClassView growthView = ViewBindings.findChildViewById(rootView, 2131362169);
    if (growthView == null) {
      String missingId = rootView.getResources().getResourceName(2131362169);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GrowthViewBinding((FrameLayout) rootView, growthView);
  }
}
