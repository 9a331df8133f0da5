/*
 * Binds an already inflated LinearLayout row whose root also serves as layoutA, holding a TextView
 * and an ImageButton; there is no inflate, and ScreenMainBinding.bind builds it from the view
 * found at its footer ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutA;

  @NonNull
  public final TextView expectedDeliveryStartDateText;

  @NonNull
  public final ImageButton startDateTooltipButton;

  private ToolbarRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutA,
      @NonNull TextView expectedDeliveryStartDateText, @NonNull ImageButton startDateTooltipButton) {
    this.rootView = rootView;
    this.layoutA = layoutA;
    this.expectedDeliveryStartDateText = expectedDeliveryStartDateText;
    this.startDateTooltipButton = startDateTooltipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself doubles as layoutA.
      LinearLayout layoutA = (LinearLayout) rootView;

      id = 2131362593;
      TextView expectedDeliveryStartDateText = ViewBindings.findChildViewById(rootView, id);
      if (expectedDeliveryStartDateText == null) {
        break missingId;
      }

      id = 2131362594;
      ImageButton startDateTooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (startDateTooltipButton == null) {
        break missingId;
      }

      // rootView and layoutA are the same object, so getRoot() and layoutA return one view.
      return new ToolbarRowBinding(layoutA, layoutA, expectedDeliveryStartDateText, startDateTooltipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
