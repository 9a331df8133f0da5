/*
 * Holds the views of the item_barrier layout, whose root is a FrameLayout, in final fields so
 * callers look them up only once. inflate builds the view and hands it to bind, and bind is the
 * only caller of the private constructor, so an instance exists only once all six children are
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renneza.R;

public final class BarrierFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView fourthText;

  private BarrierFrameBinding(@NonNull FrameLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull ImageView imageView,
      @NonNull Barrier barrier, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.imageView = imageView;
    this.barrier = barrier;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The result is the same as calling bind on a freshly inflated item_barrier view.
   */
  @NonNull
  public static BarrierFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the view is built
    // first and added by hand below; parent still lets the inflater make fitting layout params.
    View root = inflater.inflate(R.layout.item_barrier, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrierFrameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // Each lookup runs in order. A null result breaks out of this block with id still set, so if
    // caption is missing the message names caption even when later views are missing too.
    missingId: {
      // The ids do not follow the field names: headline fills firstText, caption fills secondText
      // and textView fills fourthText.
      id = R.id.headline;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new BarrierFrameBinding((FrameLayout) rootView, firstText, secondText, thirdText,
          imageView, barrier, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
