package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renneza.ui.widget.AspectRatioImageView;

/**
 * Binds an existing LinearLayout row. Fields are declared subtitle, thumbnail, title, while
 * lookups run subtitle, title, thumbnail.
 */
public final class TextImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AspectRatioImageView thumbnail;

  @NonNull
  public final TextView titleText;

  private TextImageItemBinding(@NonNull LinearLayout root, @NonNull TextView subtitleText,
      @NonNull AspectRatioImageView thumbnail, @NonNull TextView titleText) {
    this.root = root;
    this.subtitleText = subtitleText;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      // Other bindings read this ID as a plain ImageView. Here the view must be an
      // AspectRatioImageView, or the assignment throws ClassCastException.
      AspectRatioImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // There are two TextView arguments, and subtitleText must come first.
      return new TextImageItemBinding((LinearLayout) rootView, subtitleText, thumbnail, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
