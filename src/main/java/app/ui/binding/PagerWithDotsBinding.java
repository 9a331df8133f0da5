/*
 * Binds a FrameLayout holding a ViewPager2 and a CirclePageIndicator3, exposing both as fields so
 * callers reach the pager and its indicator from one object. inflate inflates without attaching,
 * adds the root to the parent when asked, and hands it to bind. bind looks up the indicator first
 * and the pager second, so a layout missing both reports the indicator's ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.viewpagerindicator.CirclePageIndicator3;

public final class PagerWithDotsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CirclePageIndicator3 indicator;

  @NonNull
  public final ViewPager2 pager;

  private PagerWithDotsBinding(@NonNull FrameLayout root, @NonNull CirclePageIndicator3 indicator,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerWithDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558534, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerWithDotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362193;
      CirclePageIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131362446;
      // Reached only once the indicator is found; if the pager alone is absent, id now holds the
      // pager's ID and the exception names it.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException after both
      // lookups succeed.
      return new PagerWithDotsBinding((FrameLayout) rootView, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
