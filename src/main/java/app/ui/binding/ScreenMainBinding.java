/*
 * Inflates or binds the FrameLayout screen that carries many TextViews and LinearLayouts plus
 * three included sub-layouts, each exposed through its own binding. inflate builds the tree and
 * hands the root to bind, which looks up every child by ID in a set order; for an included view it
 * finds the container at the outer ID and passes it to that binding's own bind. The first view
 * found missing, at either level, ends binding with a NullPointerException naming its ID, so no
 * partial ScreenMainBinding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Wraps the view found at 2131362030; ActionBarBinding casts that view to LinearLayout and also
   * uses it as couponLayout.
   */
  @NonNull
  public final ActionBarBinding couponBinding;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView summaryText;

  /**
   * Wraps the view found at 2131362115, which ToolbarRowBinding casts to LinearLayout and also
   * exposes as layoutA.
   */
  @NonNull
  public final ToolbarRowBinding footerBinding;

  @NonNull
  public final LinearLayout expectedDeliveryStartDateTooltipView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout couponTooltipView;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView labelText;

  /**
   * Built by IncludeBannerBinding.bind from the view found at 2131362553.
   */
  @NonNull
  public final IncludeBannerBinding bannerBinding;

  @NonNull
  public final TextView valueText;

  private ScreenMainBinding(@NonNull FrameLayout rootView, @NonNull TextView detailText,
      @NonNull TextView footnoteText, @NonNull TextView hintText, @NonNull TextView statusText,
      @NonNull LinearLayout containerLayout, @NonNull ActionBarBinding couponBinding,
      @NonNull TextView subtitleText, @NonNull TextView summaryText,
      @NonNull ToolbarRowBinding footerBinding, @NonNull LinearLayout expectedDeliveryStartDateTooltipView,
      @NonNull TextView titleText, @NonNull TextView captionText, @NonNull LinearLayout couponTooltipView,
      @NonNull LinearLayout sectionLayout, @NonNull TextView labelText,
      @NonNull IncludeBannerBinding bannerBinding, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.footnoteText = footnoteText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.containerLayout = containerLayout;
    this.couponBinding = couponBinding;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.footerBinding = footerBinding;
    this.expectedDeliveryStartDateTooltipView = expectedDeliveryStartDateTooltipView;
    this.titleText = titleText;
    this.captionText = captionText;
    this.couponTooltipView = couponTooltipView;
    this.sectionLayout = sectionLayout;
    this.labelText = labelText;
    this.bannerBinding = bannerBinding;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the new root rather than the parent;
    // attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(2131558717, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves id on the last ID tried, so the throw below reports the first required
    // view absent in this lookup order; for example, a missing statusText leaves id at 2131362011.
    missingId: {
      id = 2131361879;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131361898;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = 2131361961;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131362011;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362029;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131362030;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      // The included view is checked at this level first; if it exists but lacks one of its own
      // children, ActionBarBinding.bind throws its own NullPointerException naming that inner ID,
      // and this method's report is never reached.
      ActionBarBinding couponBinding = ActionBarBinding.bind(actions);

      id = 2131362042;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362066;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131362115;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // As with the coupon bar, a missing child inside the footer is reported by
      // ToolbarRowBinding.bind with the inner ID; a footer root that is not a LinearLayout throws
      // ClassCastException there before any inner lookup.
      ToolbarRowBinding footerBinding = ToolbarRowBinding.bind(footer);

      id = 2131362114;
      LinearLayout expectedDeliveryStartDateTooltipView = ViewBindings.findChildViewById(rootView, id);
      if (expectedDeliveryStartDateTooltipView == null) {
        break missingId;
      }

      id = 2131362156;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362423;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362478;
      LinearLayout couponTooltipView = ViewBindings.findChildViewById(rootView, id);
      if (couponTooltipView == null) {
        break missingId;
      }

      id = 2131362480;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = 2131362522;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362553;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Whatever IncludeBannerBinding.bind throws passes straight out of this method, since
      // nothing here catches it.
      IncludeBannerBinding bannerBinding = IncludeBannerBinding.bind(header);

      id = 2131362645;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups and nested binds succeed, so a
      // missing view is reported ahead of a wrong root type.
      return new ScreenMainBinding((FrameLayout) rootView, detailText, footnoteText, hintText,
          statusText, containerLayout, couponBinding, subtitleText, summaryText, footerBinding,
          expectedDeliveryStartDateTooltipView, titleText, captionText, couponTooltipView, sectionLayout, labelText, bannerBinding,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
