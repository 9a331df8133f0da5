/*
 * Exposes a LinearLayout root and its one required TextView, created either through inflate or by
 * bind on an existing tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** TextView 하나를 가진 LinearLayout 레이아웃 바인딩 */
public final class LinearTextBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView messageText;

    private LinearTextBinding(LinearLayout root, TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** 레이아웃을 inflate 하고 바인딩 객체를 생성한다. */
    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; the view joins it through
        // addView when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(2131558522, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** 루트 뷰에서 하위 뷰를 찾아 바인딩 객체로 변환한다. */
    public static LinearTextBinding bind(View rootView) {
        TextView messageText = ViewBindings.findChildViewById(rootView, 2131362645);
        if (messageText != null) {
            // The root is cast only after messageText is found, so a root that is not a
            // LinearLayout throws ClassCastException instead of the missing-view error.
            return new LinearTextBinding((LinearLayout) rootView, messageText);
        }
        // The ID here must match the lookup's literal for the message to name the view that was
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362645)));
    }
}
