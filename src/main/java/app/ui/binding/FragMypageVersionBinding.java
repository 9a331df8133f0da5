/*
 * Wraps the version screen layout. inflate builds the view tree and hands it to bind, which finds
 * the two version texts and the update button below the root and keeps them in final fields. A
 * missing child stops bind with an exception naming its id, so a bound instance never holds a null
 * view.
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
import com.renneza.R;

/**
 * Current and latest version texts and an update button.
 */
public final class FragMypageVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentVersionText;

  @NonNull
  public final TextView latestVersionText;

  @NonNull
  public final View updateButton;

  private FragMypageVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView currentVersionText, @NonNull TextView latestVersionText, @NonNull View updateButton) {
    this.rootView = rootView;
    this.currentVersionText = currentVersionText;
    this.latestVersionText = latestVersionText;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMypageVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the layout are dropped and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMypageVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params and the addView below is the single attach. attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.frag_mypage_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMypageVersionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currentVersionText;
      TextView currentVersionText = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionText == null) {
        break missingId;
      }

      id = R.id.latestVersionText;
      TextView latestVersionText = ViewBindings.findChildViewById(rootView, id);
      if (latestVersionText == null) {
        break missingId;
      }

      id = R.id.updateButton;
      // Kept as a plain View, so any widget class under this id binds without a cast failure.
      View updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new FragMypageVersionBinding((LinearLayout) rootView, currentVersionText, latestVersionText, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
