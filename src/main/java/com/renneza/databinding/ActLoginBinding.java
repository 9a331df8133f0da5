/*
 * Holds the login screen's views: a FrameLayout root with an email login button, a join button,
 * and kakao, facebook and app description frames. inflate() creates the layout and passes its root
 * to bind(). bind() checks the five children in the order email, kakao, facebook, app description,
 * join, and builds the binding only when all are present. A missing child stops with an error
 * naming its ID.
 */
package com.renneza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button emailLoginButton;

  @NonNull
  public final Button joinButton;

  @NonNull
  public final FrameLayout kakaoLoginButton;

  @NonNull
  public final FrameLayout facebookLoginButton;

  @NonNull
  public final FrameLayout appDescButton;

  /**
   * joinButton comes last here, after the frames, unlike the field order. kakaoLoginButton, facebookLoginButton and appDescButton
   * share a type, so misordering them still compiles.
   */
  private ActLoginBinding(@NonNull FrameLayout rootView, @NonNull Button emailLoginButton,
      @NonNull FrameLayout kakaoLoginButton, @NonNull FrameLayout facebookLoginButton, @NonNull FrameLayout appDescButton,
      @NonNull Button joinButton) {
    this.rootView = rootView;
    this.emailLoginButton = emailLoginButton;
    this.kakaoLoginButton = kakaoLoginButton;
    this.facebookLoginButton = facebookLoginButton;
    this.appDescButton = appDescButton;
    this.joinButton = joinButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params, and the caller must attach the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so bind() gets this layout's root
    // rather than the parent. An attachToParent of true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(2131558431, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131361935;
      Button emailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginButton == null) {
        break missingId;
      }

      id = 2131361938;
      // Frame lookups rely on the declared variable type for the cast, so a child under this ID
      // that is not a FrameLayout throws ClassCastException, not the missing-ID error.
      FrameLayout kakaoLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (kakaoLoginButton == null) {
        break missingId;
      }

      id = 2131361939;
      FrameLayout facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = 2131361940;
      FrameLayout appDescButton = ViewBindings.findChildViewById(rootView, id);
      if (appDescButton == null) {
        break missingId;
      }

      id = 2131362248;
      Button joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      // This argument order follows the constructor, with joinButton last, not the field order.
      return new ActLoginBinding((FrameLayout) rootView, emailLoginButton, kakaoLoginButton, facebookLoginButton, appDescButton, joinButton);
    }
    // Reached only through a break, so id still holds the ID that was being looked up when its
    // child was found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
