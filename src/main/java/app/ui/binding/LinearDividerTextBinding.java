package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renneza.R;

/**
 * A divider and a text view under a LinearLayout root. Both are required.
 */
public final class LinearDividerTextBinding implements M1.a_2 {
    private final LinearLayout root;

    public final View divider;

    public final TextView text;

    private LinearDividerTextBinding(LinearLayout root, View divider, TextView text) {
        this.root = root;
        this.divider = divider;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LinearDividerTextBinding bind(View rootView) {
        int id;
        missingId: {
            // The divider is found by widget_messagecolor_checkbox and kept as a plain View, so no
            // cast is made on it.
            id = R.id.widget_messagecolor_checkbox;
            View divider = M1.b_2.a(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // text uses listitem_textimagecount_detail, the same ID as the detail view in
            // ConstraintTextImageBinding.
            id = R.id.listitem_textimagecount_detail;
            TextView text = (TextView) M1.b_2.a(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new LinearDividerTextBinding((LinearLayout) rootView, divider, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
