/*
 * Holds the email login screen's views: a LinearLayout root with a button, two frames, mail and
 * password fields with their icons and input layouts, two text views, and a footer with its own
 * binding. inflate() creates the layout and passes the root to bind(). bind() checks twelve
 * children in turn and nests the footer's binding. Any missing child stops construction with an
 * error naming its ID, so every field of a built binding is set.
 */
package com.renneza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActLoginWithEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final ImageView ivPass;

  @NonNull
  public final TextInputLayout inputLayout1;

  @NonNull
  public final TextInputLayout inputLayout2;

  /**
   * Unlike the other fields this is a nested binding, so the footer's child views are reached
   * through it rather than directly.
   */
  @NonNull
  public final IncludeFooterBinding footerBinding;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private ActLoginWithEmailBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull FrameLayout frame1, @NonNull FrameLayout frame2, @NonNull EditText etMail,
      @NonNull EditText etPass, @NonNull ImageView ivMail, @NonNull ImageView ivPass,
      @NonNull TextInputLayout inputLayout1, @NonNull TextInputLayout inputLayout2,
      @NonNull IncludeFooterBinding footerBinding, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.button = button;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.etMail = etMail;
    this.etPass = etPass;
    this.ivMail = ivMail;
    this.ivPass = ivPass;
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
    this.footerBinding = footerBinding;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the returned root is unattached, and the caller must add it to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards makes bind() receive this layout's root instead
    // of the parent. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(2131558432, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginWithEmailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131361935;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131361936;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = 2131361937;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = 2131362105;
      EditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = 2131362108;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = 2131362212;
      ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = 2131362215;
      ImageView ivPass = ViewBindings.findChildViewById(rootView, id);
      if (ivPass == null) {
        break missingId;
      }

      id = 2131362225;
      // TextInputLayout comes from the Material components library, and a view of a different
      // class under this ID throws ClassCastException on assignment.
      TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout1 == null) {
        break missingId;
      }

      id = 2131362228;
      TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = 2131362651;
      // The footer is found as a plain View with no cast, since only its presence is checked here
      // and its typed children are resolved by IncludeFooterBinding.bind.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Runs only after the footer is known to exist. Checking the footer's own children is left
      // to this call, which happens before textView1 and textView2 are looked up.
      IncludeFooterBinding footerBinding = IncludeFooterBinding.bind(footer);

      id = 2131362671;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131362672;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which matches the lookup order, and a root that is
      // not a LinearLayout fails with ClassCastException here.
      return new ActLoginWithEmailBinding((LinearLayout) rootView, button, frame1, frame2, etMail, etPass,
          ivMail, ivPass, inputLayout1, inputLayout2, footerBinding, textView1, textView2);
    }
    // id still holds the ID of the failed lookup. When the footer is missing this is the footer's
    // own ID, not one of its children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
