/*
 * Gives typed access to the password change layout: inflate loads it and bind collects the three
 * input layouts and the button from its root. bind checks them in declaration order and throws a
 * NullPointerException naming the first absent ID, so a returned binding always has every field
 * set.
 */
package com.renneza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.renneza.R;

/**
 * Password change: three input layouts (each holds its EditText) and a change button.
 */
public final class FragMypagePassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout etCurrentPass;

  @NonNull
  public final TextInputLayout etNewPass;

  @NonNull
  public final TextInputLayout etRePass;

  @NonNull
  public final View btnChange;

  private FragMypagePassBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout etCurrentPass, @NonNull TextInputLayout etNewPass, @NonNull TextInputLayout etRePass, @NonNull View btnChange) {
    this.rootView = rootView;
    this.etCurrentPass = etCurrentPass;
    this.etNewPass = etNewPass;
    this.etRePass = etRePass;
    this.btnChange = btnChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMypagePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMypagePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's root, which bind
    // needs; parent only contributes layout parameters here.
    View root = inflater.inflate(R.layout.frag_mypage_pass, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMypagePassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etCurrentPass;
      TextInputLayout etCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPass == null) {
        break missingId;
      }

      id = R.id.etNewPass;
      TextInputLayout etNewPass = ViewBindings.findChildViewById(rootView, id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.etRePass;
      TextInputLayout etRePass = ViewBindings.findChildViewById(rootView, id);
      if (etRePass == null) {
        break missingId;
      }

      id = R.id.btnChange;
      // btnChange is kept as a plain View, so any widget type under this ID is accepted without a
      // cast.
      View btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, and throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new FragMypagePassBinding((LinearLayout) rootView, etCurrentPass, etNewPass, etRePass, btnChange);
    }
    // If etCurrentPass and etRePass are both absent, id still holds etCurrentPass's ID, so only
    // that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
