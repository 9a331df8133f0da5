package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renneza.R;

/**
 * A icon and a text view under a LinearLayout root. Both are required.
 */
public final class IncludedPanelBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;

    public final View icon;

    public final TextView text;

    private IncludedPanelBinding(LinearLayout root, View icon, TextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static IncludedPanelBinding bind(View rootView) {
        int id;
        missingId: {
            // The icon is found by widget_messagecolor_checkbox and kept as a plain View, so no
            // cast is made on it.
            id = R.id.widget_messagecolor_checkbox;
            View icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // text uses listitem_textimagecount_detail, the same ID as the detail view in
            // ConstraintTextImageBinding.
            id = R.id.listitem_textimagecount_detail;
            TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new IncludedPanelBinding((LinearLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
