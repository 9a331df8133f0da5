/*
 * Wraps a layout whose root is itself a ComposeView. bind casts the root and stores it twice, once
 * as the root and once as composeView, so both getters return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.renneza.R;

/**
 * A ComposeView root; composeView is the root itself.
 */
public final class TodayOfferBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private TodayOfferBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_today_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayOfferBinding bind(@NonNull View rootView) {
    // No child is looked up, so there is no missing-view error; a root of another class fails here
    // with ClassCastException.
    ComposeView composeView = (ComposeView) rootView;
    return new TodayOfferBinding(composeView, composeView);
  }
}
