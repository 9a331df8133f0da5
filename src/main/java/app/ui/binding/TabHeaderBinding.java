/*
 * Inflates or binds a LinearLayout header carrying two CheckableTextViews (age and sort), three
 * TextViews, a TabLayout and an included row bound through HeaderRowBinding. inflate builds the
 * tree and passes its root to bind, which looks up the children by ID in a fixed order. It hands
 * the view at 2131362491 to HeaderRowBinding.bind, so the nested row's own charge and coin views
 * are checked in the middle of this sequence.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.renneza.ui.widget.CheckableTextView;

public final class TabHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckableTextView age;

  @NonNull
  public final TextView growthClassButton;

  @NonNull
  public final TextView textB;

  /**
   * Its root is the view at 2131362491, which HeaderRowBinding casts to LinearLayout.
   */
  @NonNull
  public final HeaderRowBinding headerBinding;

  @NonNull
  public final TextView textC;

  @NonNull
  public final CheckableTextView sort;

  /**
   * The view found at 2131362612 is cast to TabLayout on assignment, so a different widget there
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * age and sort share a type, as do growthClassButton, textB and textC. The compiler does
   * not catch a misordering among them.
   */
  private TabHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableTextView age, @NonNull TextView growthClassButton, @NonNull TextView textB,
      @NonNull HeaderRowBinding headerBinding, @NonNull TextView textC,
      @NonNull CheckableTextView sort, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.age = age;
    this.growthClassButton = growthClassButton;
    this.textB = textB;
    this.headerBinding = headerBinding;
    this.textC = textC;
    this.sort = sort;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558528, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break exits with id set to the view just looked up; if textB is missing, id holds
    // 2131362367 when the message is built.
    missingId: {
      id = 2131361869;
      CheckableTextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = 2131362155;
      TextView growthClassButton = ViewBindings.findChildViewById(rootView, id);
      if (growthClassButton == null) {
        break missingId;
      }

      id = 2131362367;
      TextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      id = 2131362491;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // A missing chargeButton or coinText inside the header throws from HeaderRowBinding.bind
      // with the inner ID, so the views after this point, textC, sort and tabs, are not looked up.
      HeaderRowBinding headerBinding = HeaderRowBinding.bind(header);

      id = 2131362492;
      TextView textC = ViewBindings.findChildViewById(rootView, id);
      if (textC == null) {
        break missingId;
      }

      id = 2131362569;
      CheckableTextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = 2131362612;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new TabHeaderBinding((LinearLayout) rootView, age, growthClassButton, textB,
          headerBinding, textC, sort, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
