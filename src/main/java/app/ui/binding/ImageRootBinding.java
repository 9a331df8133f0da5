/*
 * Binds a layout made of one AspectRatioImageView; inflate inflates it unattached, adds it to the
 * parent on request, and passes it to bind, which null-checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renneza.ui.widget.AspectRatioImageView;

/**
 * The layout is a single AspectRatioImageView, exposed both as root and as imageView.
 */
public final class ImageRootBinding implements ViewBinding {
  @NonNull
  private final AspectRatioImageView root;

  @NonNull
  public final AspectRatioImageView imageView;

  private ImageRootBinding(@NonNull AspectRatioImageView root, @NonNull AspectRatioImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public AspectRatioImageView getRoot() {
    return root;
  }

  @NonNull
  public static ImageRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558532, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRootBinding bind(@NonNull View rootView) {
    // This is the only check before the cast, since with no children to find there is no
    // missing-ID path as in the card bindings.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AspectRatioImageView root = (AspectRatioImageView) rootView;
    // Both fields get the same object, so anything done through imageView is done to the root.
    return new ImageRootBinding(root, root);
  }
}
