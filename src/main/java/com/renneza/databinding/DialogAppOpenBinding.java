/*
 * Gives typed access to the five required child views of a FrameLayout-rooted dialog layout, in
 * the same shape as DialogAppCloseBinding. The indicator, pager and image-frame ids are the same
 * numbers in both classes, and only the two text ids differ. bind looks each child up in turn and
 * stops at the first missing one. It builds the binding only when every view is present, so the
 * public fields are non-null after construction.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renneza.ui.widget.AspectRatioFrameLayout;
import com.viewpagerindicator.CirclePageIndicator2;

public final class DialogAppOpenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CirclePageIndicator2 indicator;

  @NonNull
  public final AspectRatioFrameLayout imageFrame;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private DialogAppOpenBinding(@NonNull FrameLayout root,
      @NonNull CirclePageIndicator2 indicator, @NonNull AspectRatioFrameLayout imageFrame,
      @NonNull ViewPager2 pager, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.root = root;
    this.indicator = indicator;
    this.imageFrame = imageFrame;
    this.pager = pager;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, unchanged.
    return root;
  }

  @NonNull
  public static DialogAppOpenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which id gets reported when several views are missing: the subtitle is
      // checked first, so its absence hides any later gaps.
      id = 2131361985;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131361986;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362193;
      CirclePageIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131362446;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131362447;
      AspectRatioFrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root view is not a FrameLayout, even though every
      // child was found.
      return new DialogAppOpenBinding((FrameLayout) rootView, indicator, imageFrame, pager,
          subtitleText, titleText);
    }
    // id still holds the id whose lookup returned null. getResourceName turns it into a readable
    // name, so the message names a resource rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
