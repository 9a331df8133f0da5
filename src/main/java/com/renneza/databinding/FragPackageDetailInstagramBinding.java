/*
 * Gives typed access to a layout whose only required child is a WebView. The inflate methods load
 * the layout and pass its root to bind. bind fetches the WebView, throws a NullPointerException
 * naming the ID if it is absent, and otherwise casts the root to FrameLayout.
 */
package com.renneza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renneza.R;

/**
 * A WebView under a FrameLayout root.
 */
public final class FragPackageDetailInstagramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  private FragPackageDetailInstagramBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPackageDetailInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPackageDetailInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is this layout's root; attaching, when asked, is
    // done afterwards with parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_package_detail_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPackageDetailInstagramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      // A view of another class under this ID throws ClassCastException at this assignment.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragPackageDetailInstagramBinding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
