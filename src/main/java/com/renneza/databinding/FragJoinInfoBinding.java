/*
 * Turns an already inflated join-form layout into typed view references. bind searches under the
 * given root for each child by resource id in a fixed order and stops at the first lookup that
 * returns null. Otherwise it hands every view to a private constructor that keeps them in public
 * final fields. A missing child becomes a NullPointerException whose message carries that id's
 * resource name. The root must be a ScrollView, kept privately for getRoot and also exposed as
 * messageScroll, so both name the same view.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.renneza.R;
import com.renneza.ui.join.JoinInfoReferralView;

public final class FragJoinInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button menuNext;

  @NonNull
  public final Button menuSubmit;

  @NonNull
  public final AppCompatAutoCompleteTextView etMail;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final JoinInfoReferralView referralView;

  @NonNull
  public final ImageView emailRoot;

  @NonNull
  public final ImageView passwordRoot;

  @NonNull
  public final ImageView nicknameRoot;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout nicknameLayout;

  @NonNull
  public final ScrollView messageScroll;

  @NonNull
  public final ComposeView termsComposeView;

  @NonNull
  public final TextView tvTerms;

  /**
   * Private, so instances come only from bind once every lookup has succeeded. Several parameters
   * share a type (three ImageViews, three TextInputLayouts, two EditTexts), so swapping two in the
   * call from bind would compile yet bind the wrong views.
   */
  private FragJoinInfoBinding(@NonNull ScrollView rootView, @NonNull Button menuNext,
      @NonNull Button menuSubmit, @NonNull AppCompatAutoCompleteTextView etMail,
      @NonNull EditText etNick, @NonNull EditText etPass,
      @NonNull JoinInfoReferralView referralView, @NonNull ImageView emailRoot,
      @NonNull ImageView passwordRoot, @NonNull ImageView nicknameRoot,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputLayout nicknameLayout, @NonNull ScrollView messageScroll,
      @NonNull ComposeView termsComposeView, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.menuNext = menuNext;
    this.menuSubmit = menuSubmit;
    this.etMail = etMail;
    this.etNick = etNick;
    this.etPass = etPass;
    this.referralView = referralView;
    this.emailRoot = emailRoot;
    this.passwordRoot = passwordRoot;
    this.nicknameRoot = nicknameRoot;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.nicknameLayout = nicknameLayout;
    this.messageScroll = messageScroll;
    this.termsComposeView = termsComposeView;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is the root of this layout, not a parent or child of it, since every
   * lookup searches under it and the root itself is cast to ScrollView. If the view under an id is
   * not the field's type or a subclass, that assignment throws ClassCastException.
   */
  @NonNull
  public static FragJoinInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // Order sets which id is reported: with both R.id.primaryButton and R.id.cancelButton
      // absent, the message names primaryButton and cancelButton is never looked up.
      id = R.id.primaryButton;
      Button menuNext = ViewBindings.findChildViewById(rootView, id);
      if (menuNext == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button menuSubmit = ViewBindings.findChildViewById(rootView, id);
      if (menuSubmit == null) {
        break missingId;
      }

      id = R.id.auto_complete_text;
      AppCompatAutoCompleteTextView etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      // etPass is filled from R.id.emailInput, so a layout edit must keep an EditText under that
      // id.
      id = R.id.emailInput;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.referral_view;
      JoinInfoReferralView referralView = ViewBindings.findChildViewById(rootView, id);
      if (referralView == null) {
        break missingId;
      }

      // The icon and layout pairs are matched purely by id: first goes to the email fields, second
      // to the password fields, third to the nickname fields.
      id = R.id.firstIcon;
      ImageView emailRoot = ViewBindings.findChildViewById(rootView, id);
      if (emailRoot == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView passwordRoot = ViewBindings.findChildViewById(rootView, id);
      if (passwordRoot == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView nicknameRoot = ViewBindings.findChildViewById(rootView, id);
      if (nicknameRoot == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      TextInputLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      // messageScroll is the root itself, taken by cast rather than lookup, so it has no missing-id
      // check and is the same object getRoot returns. A root of another type throws
      // ClassCastException here, before the remaining lookups.
      ScrollView messageScroll = (ScrollView) rootView;

      // Because the cast above runs first, a wrong root type is reported before any missing
      // compose_view or tvTerms.
      id = R.id.compose_view;
      ComposeView termsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (termsComposeView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so messageScroll and the root refer to one view.
      return new FragJoinInfoBinding((ScrollView) rootView, menuNext, menuSubmit,
          etMail, etNick, etPass, referralView, emailRoot, passwordRoot, nicknameRoot,
          emailLayout, passwordLayout, nicknameLayout, messageScroll, termsComposeView, tvTerms);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the invariant that a returned binding never has a null field, so callers
    // can use every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
