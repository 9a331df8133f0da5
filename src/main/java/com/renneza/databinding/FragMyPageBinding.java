/*
 * Wraps a layout whose root is itself a RecyclerView, so bind has no children to look up and only
 * checks and casts the root.
 */
package com.renneza.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragMyPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragMyPageBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type throws ClassCastException here.
    return new FragMyPageBinding((RecyclerView) rootView);
  }
}
