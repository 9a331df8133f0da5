/*
 * Binds listitem_textonly, whose root is itself a TextView, so bind fills root and text with the
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renneza.R;

public final class TextOnlyBinding implements androidx.viewbinding.ViewBinding {
    private final TextView root;

    /**
     * text is always the same object as getRoot().
     */
    public final TextView text;

    private TextOnlyBinding(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_textonly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A non-null rootView that is not a TextView fails the cast with ClassCastException instead of
     * the missing-id message the multi-view bindings throw.
     */
    public static TextOnlyBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView text = (TextView) rootView;
        return new TextOnlyBinding(text, text);
    }
}
