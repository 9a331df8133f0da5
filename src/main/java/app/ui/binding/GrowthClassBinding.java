package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renneza.R;
import com.renneza.ui.widget.GrowthClassView;

/**
 * Binds a LinearLayout root holding two texts and a GrowthClassView. There is no inflate, so
 * callers bind a view they already have.
 */
public final class GrowthClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final GrowthClassView growthClassView;

  private GrowthClassBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull GrowthClassView growthClassView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.growthClassView = growthClassView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrowthClassBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // firstText and secondText come from growthTitle and growthDescription, so field names do
      // not follow the ids.
      id = R.id.growthTitle;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.growthDescription;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.growthClassView;
      // The view under growthClassView must be a GrowthClassView or a subclass, or this assignment
      // throws ClassCastException.
      GrowthClassView growthClassView = ViewBindings.findChildViewById(rootView, id);
      if (growthClassView == null) {
        break missingId;
      }

      return new GrowthClassBinding((LinearLayout) rootView, firstText, secondText,
          growthClassView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
