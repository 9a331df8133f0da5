package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class has no inflate, so it is only built from a view already in another hierarchy, as
 * ScreenMainBinding does.
 */
public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button downloadedView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView discountPriceText;

  @NonNull
  public final TextView couponTitleText;

  @NonNull
  public final ImageButton couponTooltipButton;

  /**
   * The two Buttons share a type, and so do discountPriceText and couponTitleText, so swapping either pair
   * compiles.
   */
  private ActionBarBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText,
      @NonNull Button downloadedView, @NonNull Button downloadButton,
      @NonNull LinearLayout couponLayout, @NonNull TextView discountPriceText,
      @NonNull TextView couponTitleText, @NonNull ImageButton couponTooltipButton) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.downloadedView = downloadedView;
    this.downloadButton = downloadButton;
    this.couponLayout = couponLayout;
    this.discountPriceText = discountPriceText;
    this.couponTitleText = couponTitleText;
    this.couponTooltipButton = couponTooltipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // couponLayout is taken by cast rather than by lookup because findChildViewById does not
    // match the root itself. A wrong root type throws ClassCastException, not the missing-view
    // error.
    missingId: {
      id = 2131362021;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131362022;
      Button downloadedView = ViewBindings.findChildViewById(rootView, id);
      if (downloadedView == null) {
        break missingId;
      }

      id = 2131362023;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // The root itself doubles as the actions layout.
      LinearLayout couponLayout = (LinearLayout) rootView;

      id = 2131362025;
      TextView discountPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = 2131362026;
      TextView couponTitleText = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleText == null) {
        break missingId;
      }

      id = 2131362028;
      ImageButton couponTooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (couponTooltipButton == null) {
        break missingId;
      }

      // The same object is passed as root and as couponLayout, so getRoot() and couponLayout are
      // identical.
      return new ActionBarBinding(couponLayout, infoText, downloadedView, downloadButton,
          couponLayout, discountPriceText, couponTitleText, couponTooltipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
