/*
 * Binds an already inflated footer row: a LinearLayout root with two text views and a
 * CheckableTextView between them. bind() is the only way in, and it throws before construction
 * when a child is absent, so every field of a built binding is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renneza.ui.widget.CheckableTextView;

public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final CheckableTextView checkableText;

  @NonNull
  public final TextView textView2;

  private ItemFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull CheckableTextView checkableText, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.checkableText = checkableText;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362052;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131362137;
      // The found view is assigned to the declared CheckableTextView type, so a view of another
      // class under this ID fails with ClassCastException.
      CheckableTextView checkableText = ViewBindings.findChildViewById(rootView, id);
      if (checkableText == null) {
        break missingId;
      }

      id = 2131362645;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all three
      // children were found.
      return new ItemFooterBinding((LinearLayout) rootView, textView1, checkableText, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
