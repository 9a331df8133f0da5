/*
 * Binds a layout whose root view is itself a GrowthClassView, with no children looked up; inflate
 * builds it and bind casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renneza.ui.widget.GrowthClassView;

public final class ItemGrowthBinding implements ViewBinding {
  @NonNull
  private final GrowthClassView rootView;

  private ItemGrowthBinding(@NonNull GrowthClassView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GrowthClassView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558526, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthBinding bind(@NonNull View rootView) {
    // Null is rejected here with the parameter name because no lookup touches the view first; a
    // root of another type throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGrowthBinding((GrowthClassView) rootView);
  }
}
