/*
 * Binds a FrameLayout that holds a loading overlay and a RecyclerView, exposing both as typed
 * fields. inflate builds the layout and delegates to bind, which requires both children to be
 * present and throws otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameRecyclerBinding implements ViewBinding {
  private final FrameLayout root;

  public final FrameLayout loadingLayout;

  public final RecyclerView recyclerView;

  private FrameRecyclerBinding(FrameLayout root, FrameLayout loadingLayout,
      RecyclerView recyclerView) {
    this.root = root;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * The view handed to bind is the inflated layout, not parent, because attachment is done
   * separately by addView.
   */
  public static FrameRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558548, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameRecyclerBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // loadingLayout is checked before recyclerView, so its id is the one reported when both are
      // absent.
      id = 2131362245;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = 2131362501;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView itself becomes the root field, so it must be a FrameLayout; any other root type
      // throws ClassCastException here.
      return new FrameRecyclerBinding((FrameLayout) rootView, loadingLayout, recyclerView);
    }
    // Only reached through break, because the successful path returns inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
