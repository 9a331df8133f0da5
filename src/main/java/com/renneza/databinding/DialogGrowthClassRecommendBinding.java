/*
 * Binds a LinearLayout-rooted layout to a subtitle, an aspect-ratio image and a title, all
 * required. bind finds each child by numeric id and stops at the first one that is absent. It then
 * builds the binding through a constructor whose parameter order differs from the lookup order.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renneza.ui.widget.AspectRatioImageView;

/**
 * Binds an existing LinearLayout row. Fields are declared subtitle, image, title, while
 * lookups run subtitle, title, image.
 */
public final class DialogGrowthClassRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final TextView titleText;

  private DialogGrowthClassRecommendBinding(@NonNull LinearLayout root, @NonNull TextView subtitleText,
      @NonNull AspectRatioImageView image, @NonNull TextView titleText) {
    this.root = root;
    this.subtitleText = subtitleText;
    this.image = image;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind.
    return root;
  }

  @NonNull
  public static DialogGrowthClassRecommendBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id is still known after a break.
    int id;
    missingId: {
      // Uses the same numeric id as the subtitle in DialogAppOpenBinding.
      id = 2131361985;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362162;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362185;
      AspectRatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, which is subtitle, image, title;
      // keep this call in step with the constructor when adding or moving a view.
      return new DialogGrowthClassRecommendBinding((LinearLayout) rootView, subtitleText, image, titleText);
    }
    // For example, if the subtitle and title are both found but the image is not, id is 2131362185
    // and that resource's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
