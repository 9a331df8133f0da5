package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerRootBinding implements ViewBinding {
  private final RecyclerView root;

  private RecyclerRootBinding(RecyclerView root) {
    this.root = root;
  }

  @Override
  public RecyclerView getRoot() {
    return root;
  }

  /**
   * Has no child views. Throws NullPointerException for null and ClassCastException unless the
   * root is a RecyclerView.
   */
  public static RecyclerRootBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerRootBinding((RecyclerView) rootView);
  }
}
