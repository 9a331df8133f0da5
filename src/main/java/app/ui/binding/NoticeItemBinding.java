/*
 * Binds the notice row. bind collects the content area, the HTML body, the toggle and the share
 * button from below the root in that order, and stops at the first absent one with an exception
 * naming its id. inflate inflates item_notice and passes the result to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renneza.R;
import com.renneza.ui.widget.CheckableTextView;
import com.renneza.util.HtmlTextView;

/**
 * A notice row: share button, open/close toggle and the HTML body in its content layout.
 */
public final class NoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * contentLayout and shareButton are plain Views, so any view class under their ids binds without
   * a cast.
   */
  @NonNull
  public final View contentLayout;

  @NonNull
  public final HtmlTextView bodyText;

  @NonNull
  public final CheckableTextView toggleButton;

  @NonNull
  public final View shareButton;

  private NoticeItemBinding(@NonNull LinearLayout rootView, @NonNull View contentLayout, @NonNull HtmlTextView bodyText, @NonNull CheckableTextView toggleButton, @NonNull View shareButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bodyText = bodyText;
    this.toggleButton = toggleButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      // Only views below rootView are searched, at any depth, never rootView itself; a root that
      // is not a ViewGroup finds nothing and fails at this first lookup.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bodyText;
      // findChildViewById is generic, so assigning to HtmlTextView casts the found view. A view of
      // another class under this id throws ClassCastException instead of the missing-view error.
      HtmlTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      CheckableTextView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. contentLayout and shareButton share the View
      // type, so swapping them would still compile.
      return new NoticeItemBinding((LinearLayout) rootView, contentLayout, bodyText, toggleButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
