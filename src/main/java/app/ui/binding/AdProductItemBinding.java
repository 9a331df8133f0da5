/*
 * Holds the views of one ad product row: a LinearLayout root with an icon, a detail text, a
 * subtitle text and a discount text. inflate() builds the row from its layout and passes the root
 * to bind(), which looks up each child by ID and fails on the first one missing. Callers then read
 * the public fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView discount;

  private AdProductItemBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull TextView detailText, @NonNull TextView subtitleText, @NonNull TextView discount) {
    this.root = root;
    this.icon = icon;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.discount = discount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the parent supply layout params, while
    // bind() receives the row itself rather than the parent. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(2131558539, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is detailText, icon, subtitleText, discount, not the field order, so when
    // several children are absent the error names detailText's ID first.
    missingId: {
      id = 2131362065;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362185;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362476;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362645;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all children were
      // found.
      return new AdProductItemBinding((LinearLayout) rootView, icon, detailText, subtitleText,
          discount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
