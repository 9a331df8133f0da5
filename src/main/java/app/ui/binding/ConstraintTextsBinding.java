/*
 * Binds a ConstraintLayout holding five TextViews to typed fields so callers skip id lookups.
 * inflate creates the views from a layout resource and passes them to bind. bind looks up the five
 * children in field order and returns a binding only when all exist; otherwise it throws, naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextsBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  private ConstraintTextsBinding(ConstraintLayout root, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText,
      TextView fifthText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passing false makes the inflater return the new root while still using parent for layout
   * params. Attachment happens through addView only when asked, so attachToParent true needs a
   * non-null parent.
   */
  public static ConstraintTextsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558549, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintTextsBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362011;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362234;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362341;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362384;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // fifthText is looked up by the same id as subtitleText in ConstraintCardBinding2; each
      // lookup searches only under its own rootView, so sharing the id across the two layouts does
      // not mix them up.
      id = 2131362645;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      return new ConstraintTextsBinding((ConstraintLayout) rootView, firstText, secondText,
          thirdText, fourthText, fifthText);
    }
    // getResourceName turns the numeric id into a readable resource name for the message, so the
    // exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
