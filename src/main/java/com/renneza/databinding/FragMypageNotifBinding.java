/*
 * Wraps the inflated notification settings layout in an object whose fields point at its views, so
 * callers reach the switches and the feed time row without repeated lookups. Either inflate method
 * loads the layout and hands the root to bind. bind finds each child by ID in field order and
 * stops at the first missing one with a NullPointerException that names it. On success all seven
 * final fields are set.
 */
package com.renneza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renneza.R;
import com.renneza.ui.widget.NotiSwitchView;

/**
 * Notification settings: four switches and the feed time row.
 */
public final class FragMypageNotifBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NotiSwitchView notiPush;

  @NonNull
  public final NotiSwitchView notiFeed;

  @NonNull
  public final View notiFeedTimeLayout;

  @NonNull
  public final TextView notiFeedAmPm;

  @NonNull
  public final TextView notiFeedTime;

  @NonNull
  public final NotiSwitchView notiRegular;

  @NonNull
  public final NotiSwitchView notiMarketing;

  private FragMypageNotifBinding(@NonNull ScrollView rootView, @NonNull NotiSwitchView notiPush, @NonNull NotiSwitchView notiFeed, @NonNull View notiFeedTimeLayout, @NonNull TextView notiFeedAmPm, @NonNull TextView notiFeedTime, @NonNull NotiSwitchView notiRegular, @NonNull NotiSwitchView notiMarketing) {
    this.rootView = rootView;
    this.notiPush = notiPush;
    this.notiFeed = notiFeed;
    this.notiFeedTimeLayout = notiFeedTimeLayout;
    this.notiFeedAmPm = notiFeedAmPm;
    this.notiFeedTime = notiFeedTime;
    this.notiRegular = notiRegular;
    this.notiMarketing = notiMarketing;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMypageNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMypageNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is given to the inflater as false so it returns the layout's own root rather
    // than parent; parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.frag_mypage_notif, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the single-argument inflate passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMypageNotifBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read after the labeled block, so the error names exactly
    // the view whose lookup returned null.
    int id;
    missingId: {
      id = R.id.notiPush;
      // The generic lookup result is cast to the variable's type on assignment, so a view of
      // another class under this ID throws ClassCastException instead of reaching the null check.
      NotiSwitchView notiPush = ViewBindings.findChildViewById(rootView, id);
      if (notiPush == null) {
        break missingId;
      }

      id = R.id.notiFeed;
      NotiSwitchView notiFeed = ViewBindings.findChildViewById(rootView, id);
      if (notiFeed == null) {
        break missingId;
      }

      id = R.id.notiFeedTimeLayout;
      View notiFeedTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (notiFeedTimeLayout == null) {
        break missingId;
      }

      id = R.id.notiFeedAmPm;
      TextView notiFeedAmPm = ViewBindings.findChildViewById(rootView, id);
      if (notiFeedAmPm == null) {
        break missingId;
      }

      id = R.id.notiFeedTime;
      TextView notiFeedTime = ViewBindings.findChildViewById(rootView, id);
      if (notiFeedTime == null) {
        break missingId;
      }

      id = R.id.notiRegular;
      NotiSwitchView notiRegular = ViewBindings.findChildViewById(rootView, id);
      if (notiRegular == null) {
        break missingId;
      }

      id = R.id.notiMarketing;
      NotiSwitchView notiMarketing = ViewBindings.findChildViewById(rootView, id);
      if (notiMarketing == null) {
        break missingId;
      }

      return new FragMypageNotifBinding((ScrollView) rootView, notiPush, notiFeed, notiFeedTimeLayout, notiFeedAmPm, notiFeedTime, notiRegular, notiMarketing);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example
    // com.renneza:id/notiFeed when the feed switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
