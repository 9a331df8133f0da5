/*
 * Connects the my-info screen's ScrollView layout to typed fields. Both inflate overloads end in
 * bind. bind looks up ten required children from the root in field order, then builds the binding,
 * or throws a NullPointerException that names the first id it could not find.
 */
package com.renneza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.renneza.R;

/**
 * My-info form: phone status and number, nickname, name, two address lines and a save button.
 */
public final class FragMypageMyInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This field and layoutNickname, layoutName and btnSave are typed as plain View, so any view
   * class under those ids is accepted without a cast failure.
   */
  @NonNull
  public final View viewPhoneUncertified;

  @NonNull
  public final TextView tvPhoneStatus;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final View layoutNickname;

  @NonNull
  public final TextInputLayout tilNickname;

  @NonNull
  public final View layoutName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etAddress1;

  @NonNull
  public final EditText etAddress2;

  @NonNull
  public final View btnSave;

  private FragMypageMyInfoBinding(@NonNull ScrollView rootView, @NonNull View viewPhoneUncertified, @NonNull TextView tvPhoneStatus, @NonNull TextView tvPhoneNumber, @NonNull View layoutNickname, @NonNull TextInputLayout tilNickname, @NonNull View layoutName, @NonNull EditText etName, @NonNull EditText etAddress1, @NonNull EditText etAddress2, @NonNull View btnSave) {
    this.rootView = rootView;
    this.viewPhoneUncertified = viewPhoneUncertified;
    this.tvPhoneStatus = tvPhoneStatus;
    this.tvPhoneNumber = tvPhoneNumber;
    this.layoutNickname = layoutNickname;
    this.tilNickname = tilNickname;
    this.layoutName = layoutName;
    this.etName = etName;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragMypageMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMypageMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. A non-null
    // parent still supplies layout params. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_mypage_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the finished binding or throws if a required child is absent from the inflated
    // layout.
    return bind(root);
  }

  @NonNull
  public static FragMypageMyInfoBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so the message names the first absent view. If
    // tvPhoneStatus and etName are both missing, only tvPhoneStatus is reported.
    int id;
    missingId: {
      id = R.id.viewPhoneUncertified;
      View viewPhoneUncertified = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneUncertified == null) {
        break missingId;
      }

      id = R.id.tvPhoneStatus;
      TextView tvPhoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStatus == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.layoutNickname;
      View layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.tilNickname;
      // A view under this id that is not a TextInputLayout or a subclass throws ClassCastException
      // at this assignment.
      TextInputLayout tilNickname = ViewBindings.findChildViewById(rootView, id);
      if (tilNickname == null) {
        break missingId;
      }

      id = R.id.layoutName;
      View layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etAddress1;
      EditText etAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress1 == null) {
        break missingId;
      }

      id = R.id.etAddress2;
      EditText etAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.btnSave;
      View btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root cast runs only after all ten children are found. A root that is not a ScrollView
      // throws ClassCastException here.
      return new FragMypageMyInfoBinding((ScrollView) rootView, viewPhoneUncertified, tvPhoneStatus, tvPhoneNumber, layoutNickname, tilNickname, layoutName, etName, etAddress1, etAddress2, btnSave);
    }
    // getResourceName turns the int id into its readable resource name, in the form
    // package:type/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
