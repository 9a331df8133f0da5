/*
 * Binds the listitem_textimagecount layout, keeping references to the four child views it finds by
 * id under a ConstraintLayout root. inflate builds the row detached and then calls bind, which
 * stops at the first missing child, so a built instance never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renneza.R;

public final class ConstraintTextImageBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;

    /**
     * unit holds the TextView found under listitem_textimagecount_label.
     */
    public final TextView unit;

    public final ImageView icon;

    public final TextView detail;

    public final TextView count;

    private ConstraintTextImageBinding(ConstraintLayout root, TextView unit, ImageView icon,
            TextView detail, TextView count) {
        this.root = root;
        this.unit = unit;
        this.icon = icon;
        this.detail = detail;
        this.count = count;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, the root is added to parent by hand, so parent must be non-null
     * in that case.
     */
    public static ConstraintTextImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_textimagecount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintTextImageBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out before the constructor, and id still names that view; for
        // instance a missing count view is reported only after label, icon and detail were found.
        missingId: {
            id = R.id.listitem_textimagecount_label;
            TextView unit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }
            id = R.id.listitem_textimagecount_icon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.listitem_textimagecount_detail;
            TextView detail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }
            id = R.id.listitem_textimagecount_count;
            TextView count = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }
            // A rootView that is not a ConstraintLayout throws ClassCastException here even if all
            // four children exist.
            return new ConstraintTextImageBinding((ConstraintLayout) rootView, unit, icon, detail, count);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
