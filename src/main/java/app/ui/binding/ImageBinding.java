/*
 * Binds a layout whose root is itself an ImageView, so the binding exposes only getRoot and has no
 * children to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
  private final ImageView root;

  private ImageBinding(ImageView root) {
    this.root = root;
  }

  @Override
  public ImageView getRoot() {
    return root;
  }

  public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558552, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the child-finding bindings, bind only rejects null and casts; a root that is not an
   * ImageView throws ClassCastException.
   */
  public static ImageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImageBinding((ImageView) rootView);
  }
}
