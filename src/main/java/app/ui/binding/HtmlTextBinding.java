/*
 * Binds a layout that consists of a single HtmlTextView, exposing it both through getRoot and
 * through htmlText; inflate inflates without attaching, adds the view to the parent on request,
 * and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renneza.util.HtmlTextView;

public final class HtmlTextBinding implements ViewBinding {
  @NonNull
  private final HtmlTextView root;

  @NonNull
  public final HtmlTextView htmlText;

  private HtmlTextBinding(@NonNull HtmlTextView root, @NonNull HtmlTextView htmlText) {
    this.root = root;
    this.htmlText = htmlText;
  }

  @Override
  @NonNull
  public HtmlTextView getRoot() {
    return root;
  }

  @NonNull
  public static HtmlTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558533, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root itself is the text view, so this cast is the only
    // check after the null test.
    HtmlTextView root = (HtmlTextView) rootView;
    return new HtmlTextBinding(root, root);
  }
}
