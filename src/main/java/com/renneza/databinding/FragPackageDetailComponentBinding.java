/*
 * Binds a layout holding a RecyclerView and an empty-state view inside a FrameLayout, giving
 * callers both views as fields. inflate loads the layout without attaching it unless asked. bind
 * then looks up list before empty and throws, naming the first one not found.
 */
package com.renneza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renneza.R;

/**
 * A list and the view shown when it is empty, under a FrameLayout root.
 */
public final class FragPackageDetailComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View empty;

  private FragPackageDetailComponentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list, @NonNull View empty) {
    this.rootView = rootView;
    this.list = list;
    this.empty = empty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPackageDetailComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPackageDetailComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns this layout's root instead of parent.
    View root = inflater.inflate(R.layout.frag_package_detail_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPackageDetailComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty;
      // empty is typed as View, so any widget under this ID passes; only its absence stops
      // binding.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws ClassCastException; it happens last,
      // after both lookups.
      return new FragPackageDetailComponentBinding((FrameLayout) rootView, list, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
