/*
 * Wraps a ConstraintLayout card so callers reach its divider, two texts and image through typed
 * fields instead of id lookups. inflate builds the views from a layout resource and hands the
 * result to bind. bind finds each required child by id in field order and either constructs the
 * binding or throws naming the first absent view. The constructor is private, so instances come
 * only from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintCardBinding2 implements ViewBinding {
  private final ConstraintLayout root;

  public final View bottomDivider;

  public final TextView titleText;

  public final ImageView image;

  public final TextView subtitleText;

  private ConstraintCardBinding2(ConstraintLayout root, View bottomDivider,
      TextView titleText, ImageView image, TextView subtitleText) {
    this.root = root;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.image = image;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the new layout itself rather than
   * parent, which is what bind needs. Attaching is then done by addView, so parent must be
   * non-null when attachToParent is true.
   */
  public static ConstraintCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558551, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintCardBinding2 bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131361917;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131361988;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362185;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362645;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout,
      // even when every child was found.
      return new ConstraintCardBinding2((ConstraintLayout) rootView, bottomDivider, titleText,
          image, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
