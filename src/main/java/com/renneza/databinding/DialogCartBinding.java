/*
 * Binds a LinearLayout-rooted dialog layout to three required children: a title, an HTML-capable
 * body and a progress view. Two of these are found under platform ids from android.R rather than
 * app-defined ids, so the layout has to reuse those platform ids. bind fails with a
 * NullPointerException that names the first id it cannot find.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renneza.ui.widget.PointProgressView;
import com.renneza.util.HtmlTextView;

public final class DialogCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final HtmlTextView bodyText;

  @NonNull
  public final PointProgressView progressView;

  private DialogCartBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull HtmlTextView bodyText, @NonNull PointProgressView progressView) {
    this.root = root;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind.
    return root;
  }

  @NonNull
  public static DialogCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title text is looked up under the platform id button2, so a layout that gives the
      // title another id fails here.
      id = android.R.id.button2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = android.R.id.message;
      // findChildViewById is generic, so the result is cast to HtmlTextView on assignment; a plain
      // TextView under this id throws ClassCastException rather than returning null.
      HtmlTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131362482;
      PointProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new DialogCartBinding((LinearLayout) rootView, titleText, bodyText, progressView);
    }
    // id holds whichever of the three lookups broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
