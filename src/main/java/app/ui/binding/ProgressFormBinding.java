/*
 * Binds a LinearLayout form holding three text views, a progress bar, a nested LinearLayout and
 * two Space views. inflate inflates without attaching, adds the root to the parent when asked, and
 * calls bind. bind looks up the seven children in a fixed order and either builds the binding or
 * throws on the first ID not found. The constructor's parameters follow that lookup order, not the
 * order in which the fields are declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Space spacerTop;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final Space spacerBottom;

  /**
   * Three parameters share the TextView type and two share Space, so swapping same-typed arguments
   * would still compile; the call in bind passes them in lookup order.
   */
  private ProgressFormBinding(@NonNull LinearLayout root, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout contentLayout, @NonNull Space spacerTop, @NonNull TextView thirdText,
      @NonNull Space spacerBottom) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.spacerTop = spacerTop;
    this.thirdText = thirdText;
    this.spacerBottom = spacerBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558737, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run firstText, secondText, progressBar, contentLayout, spacerTop, thirdText,
    // spacerBottom. For example, if firstText and secondText are found but the progress bar is
    // not, the block breaks with id equal to 2131362470 and the exception names the progress bar's
    // resource.
    missingId: {
      id = 2131362033;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362383;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362470;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362603;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362604;
      Space spacerTop = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      id = 2131362605;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362606;
      Space spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      // The root cast runs only after all seven children are found, and the root must be a
      // LinearLayout.
      return new ProgressFormBinding((LinearLayout) rootView, firstText, secondText, progressBar,
          contentLayout, spacerTop, thirdText, spacerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
