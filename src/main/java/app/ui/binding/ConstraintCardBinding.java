/*
 * Turns an inflated card layout into one object holding typed references to its divider, image and
 * two text views. inflate inflates the layout without attaching it, adds it to the parent itself
 * when asked, and passes the root to bind. bind looks each child up by resource ID in a fixed
 * order and either builds the binding or throws naming the first absent ID. The constructor is
 * private, so every instance comes from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ConstraintLayout card needing a bottomDivider, an image and two texts. If any one is missing, binding
 * throws.
 */
public final class ConstraintCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ConstraintCardBinding(@NonNull ConstraintLayout root, @NonNull View bottomDivider,
      @NonNull ImageView image, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.root = root;
    this.bottomDivider = bottomDivider;
    this.image = image;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attachment under this method's
    // control while still giving the inflater the parent; when attachToParent is true, parent must
    // be non-null because addView is called on it directly.
    View root = inflater.inflate(2131558536, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintCardBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the ID that
    // failed, and the only normal exit is the return, so the code after the block runs only on
    // failure.
    missingId: {
      id = 2131361917;
      // The bottomDivider is kept as a plain View, so a widget of any class satisfies this lookup.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131362018;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362185;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362645;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; this cast is reached only after all four children are
      // found.
      return new ConstraintCardBinding((ConstraintLayout) rootView, bottomDivider, image, subtitleText,
          titleText);
    }
    // id holds the first missing ID in lookup order: bottomDivider, subtitle, image, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
