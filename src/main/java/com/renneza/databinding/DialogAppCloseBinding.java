/*
 * Gives typed access to the five required child views of a FrameLayout-rooted dialog layout, and
 * can only be built through bind. bind looks each child up by numeric id, in a fixed order, inside
 * a labeled block. A null result breaks out of the block with id still holding the id that failed,
 * and the code after the block turns that id into a resource name for the exception. A binding is
 * returned only when all five lookups succeed, so every public field is non-null on a constructed
 * instance.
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

public final class DialogAppCloseBinding implements ViewBinding {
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

  private DialogAppCloseBinding(@NonNull FrameLayout root,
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
    // Returns the same view that was passed to bind, not a copy or a new inflation.
    return root;
  }

  @NonNull
  public static DialogAppCloseBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives the break.
    int id;
    missingId: {
      id = 2131361952;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362138;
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

      // The cast needs rootView itself to be a FrameLayout; any other root type throws
      // ClassCastException here, after all five lookups have already succeeded.
      return new DialogAppCloseBinding((FrameLayout) rootView, indicator, imageFrame, pager,
          subtitleText, titleText);
    }
    // Reached only through a break. For example, if the subtitle is found but the title is not, id
    // still holds 2131362138, so that id's resource name goes into the message and the three later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
