/*
 * Binds the kid row layout item_widget_kid to typed fields for its image and its KidInfoView.
 * inflate builds the layout and passes it to bind. bind looks up both children by ID and fails
 * with the resource name of the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renneza.R;

/**
 * A kid row of the widget picker: picture and the kid info text.
 */
public final class KidItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final KidInfoView kidInfo;

  /**
   * Private, so instances come only from inflate or bind, after both children were found.
   */
  private KidItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull KidInfoView kidInfo) {
    this.rootView = rootView;
    this.image = image;
    this.kidInfo = kidInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KidItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned root is the row itself and not the
    // parent.
    View root = inflater.inflate(R.layout.item_widget_kid, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KidItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still set to the missing view's ID.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.kidInfo;
      KidInfoView kidInfo = ViewBindings.findChildViewById(rootView, id);
      if (kidInfo == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new KidItemBinding((LinearLayout) rootView, image, kidInfo);
    }
    // getResourceName gives the full name, such as package:id/kidInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
