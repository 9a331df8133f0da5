/*
 * Binds a LinearLayout-rooted layout to two required FrameLayout children, looked up by numeric
 * id. bind returns a binding only when both frames are found. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing id.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChargeCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  private DialogChargeCoinBinding(@NonNull LinearLayout root, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame) {
    this.root = root;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind.
    return root;
  }

  @NonNull
  public static DialogChargeCoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first frame is checked before the second, so if both are missing only the first one's
      // id is reported.
      id = 2131361971;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131361973;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // Both children are FrameLayouts, so passing them in swapped order would still compile and
      // would bind the wrong frames.
      return new DialogChargeCoinBinding((LinearLayout) rootView, firstFrame, secondFrame);
    }
    // id is 2131361971 or 2131361973, depending on which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
