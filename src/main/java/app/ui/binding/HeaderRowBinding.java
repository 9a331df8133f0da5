/*
 * Wraps an already inflated row whose root is a LinearLayout, finding the charge LinearLayout and
 * the coin TextView beneath it; TabHeaderBinding.bind calls bind on the view it found at its own
 * ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class has no inflate and is built from an included view, as TabHeaderBinding does. Unlike
 * ToolbarRowBinding, chargeButton is found below the root, not taken from it.
 */
public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chargeButton;

  @NonNull
  public final TextView coinText;

  private HeaderRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chargeButton,
      @NonNull TextView coinText) {
    this.rootView = rootView;
    this.chargeButton = chargeButton;
    this.coinText = coinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still set to that child's ID, so the throw
    // after it names the view that was absent; for example, a missing coinText leaves id at
    // 2131361989.
    missingId: {
      id = 2131361942;
      LinearLayout chargeButton = ViewBindings.findChildViewById(rootView, id);
      if (chargeButton == null) {
        break missingId;
      }

      id = 2131361989;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new HeaderRowBinding((LinearLayout) rootView, chargeButton, coinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
