package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renneza.R;

/**
 * Binds a LinearLayout with a recycler and a header text. No inflate is offered, so callers bind
 * an existing view.
 */
public final class FragPackageDetailMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView scrollToTop;

  private FragPackageDetailMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull AppCompatTextView scrollToTop) {
    this.rootView = rootView;
    this.list = list;
    this.scrollToTop = scrollToTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPackageDetailMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // The recycler is checked first, so if both views are missing the error names list.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // scrollToTop is looked up under R.id.headerText. The view found must be an AppCompatTextView
      // or a subclass, or assignment throws ClassCastException.
      id = R.id.headerText;
      AppCompatTextView scrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTop == null) {
        break missingId;
      }

      return new FragPackageDetailMainBinding((LinearLayout) rootView, list, scrollToTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
