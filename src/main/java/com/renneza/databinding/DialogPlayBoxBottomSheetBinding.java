/*
 * Binds a LinearLayout-rooted bottom-sheet layout to three required TextViews: detail, subtitle
 * and title. bind looks them up by numeric id in that order and stops at the first one that is
 * missing. All three children share the type TextView, so the argument order of the constructor
 * call is the only thing that keeps them apart.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPlayBoxBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private DialogPlayBoxBottomSheetBinding(@NonNull LinearLayout root, @NonNull TextView detailText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.root = root;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind.
    return root;
  }

  @NonNull
  public static DialogPlayBoxBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The detail text is checked first, so its absence is reported even when later views are
      // also missing.
      id = 2131362047;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362239;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362553;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every argument is a TextView, so swapping two of them would still compile and would
      // silently bind the wrong text to a field.
      return new DialogPlayBoxBottomSheetBinding((LinearLayout) rootView, detailText, subtitleText, titleText);
    }
    // id names whichever of the three lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
