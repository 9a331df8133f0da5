/*
 * Binds a LinearLayout containing a title, icon, nested RecyclerView and footer to typed fields.
 * inflate creates the views from a layout resource and passes them to bind. bind finds the four
 * children in field order and throws, naming the first missing one. As a result, a layout that
 * matches only in part never produces a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearImageListBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView titleText;

  public final ImageView iconImage;

  public final RecyclerView kids;

  public final TextView footerText;

  private LinearImageListBinding(LinearLayout root, TextView titleText,
      ImageView iconImage, RecyclerView kids,
      TextView footerText) {
    this.root = root;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.kids = kids;
    this.footerText = footerText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it after the
   * inflater returns the detached layout.
   */
  public static LinearImageListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558553, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearImageListBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131361869;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // iconImage uses the same id as image in ConstraintCardBinding2; the lookup is scoped to
      // this rootView.
      id = 2131362185;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Uses a different id from kids in RecyclerTextBinding and FormListBinding.
      id = 2131362219;
      RecyclerView kids = ViewBindings.findChildViewById(rootView, id);
      if (kids == null) {
        break missingId;
      }

      id = 2131362368;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all
      // lookups succeed.
      return new LinearImageListBinding((LinearLayout) rootView, titleText, iconImage, kids,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
