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
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton closeButton;

  /**
   * The two Buttons share a type, and so do subtitleText and titleText, so swapping either pair
   * compiles.
   */
  private ActionBarBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull LinearLayout actionsLayout, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.actionsLayout = actionsLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.closeButton = closeButton;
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
    // actionsLayout is taken by cast rather than by lookup because findChildViewById does not
    // match the root itself. A wrong root type throws ClassCastException, not the missing-view
    // error.
    missingId: {
      id = 2131362021;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131362022;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = 2131362023;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root itself doubles as the actions layout.
      LinearLayout actionsLayout = (LinearLayout) rootView;

      id = 2131362025;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362026;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362028;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The same object is passed as root and as actionsLayout, so getRoot() and actionsLayout are
      // identical.
      return new ActionBarBinding(actionsLayout, infoText, negativeButton, positiveButton,
          actionsLayout, subtitleText, titleText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
