/*
 * Binds a layout made of a single TextView root, reachable only through getRoot since there are no
 * child fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  private final TextView root;

  private SingleTextBinding(TextView root) {
    this.root = root;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558547, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks only for null and casts, with no id lookup. Passing a view that is not a TextView
   * throws ClassCastException.
   */
  public static SingleTextBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleTextBinding((TextView) rootView);
  }
}
