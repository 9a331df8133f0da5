/*
 * Inflates or binds a LinearLayout-rooted screen made of a content frame and an included toolbar.
 * The toolbar gets its own nested ToolbarSearchBinding. The inflate overloads inflate the layout,
 * optionally add it to a parent, and then hand the new view to bind. bind finds both children by
 * numeric id and wraps the toolbar view in its nested binding. If a child is missing, it throws a
 * NullPointerException that names the missing resource.
 */
package com.renneza.databinding;

import app.ui.binding.ToolbarSearchBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragGrowthClassLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ToolbarSearchBinding toolbar;

  private FragGrowthClassLandingBinding(@NonNull LinearLayout root, @NonNull FrameLayout content,
      @NonNull ToolbarSearchBinding toolbar) {
    this.root = root;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received.
    return root;
  }

  @NonNull
  public static FragGrowthClassLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGrowthClassLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated layout's own root instead of the parent,
    // which is the view bind needs; attaching is then done by hand.
    View root = inflater.inflate(2131558435, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGrowthClassLandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362147;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362652;
      // Looked up as a plain View because it is passed on to a nested binding instead of being
      // stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is known to exist; any exception that
      // ToolbarSearchBinding.bind throws propagates out of this bind unchanged.
      ToolbarSearchBinding binding_toolbar = ToolbarSearchBinding.bind(toolbar);

      return new FragGrowthClassLandingBinding((LinearLayout) rootView, content, binding_toolbar);
    }
    // id is 2131362147 or 2131362652, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
