package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class has no inflate and is built from an included view, as TabHeaderBinding does. Unlike
 * ToolbarRowBinding, layoutB is found below the root, not taken from it.
 */
public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final TextView textView;

  private HeaderRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutB,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.layoutB = layoutB;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361942;
      LinearLayout layoutB = ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = 2131361989;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast runs only after both lookups have succeeded.
      return new HeaderRowBinding((LinearLayout) rootView, layoutB, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
