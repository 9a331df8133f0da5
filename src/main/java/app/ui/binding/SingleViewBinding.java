/*
 * Wraps the divider_horizontal layout, which has no child views to look up, so bind only checks
 * for null and keeps the root as a plain View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renneza.R;

public final class SingleViewBinding implements androidx.viewbinding.ViewBinding {
    private final View root;

    private SingleViewBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SingleViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.divider_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No id lookup or cast happens here, so any non-null view is accepted; null throws a
     * NullPointerException with the message "rootView".
     */
    public static SingleViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SingleViewBinding(rootView);
    }
}
