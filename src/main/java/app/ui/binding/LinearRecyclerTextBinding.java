/*
 * Binds the widget_changelog layout, a LinearLayout root holding a RecyclerView and a footer
 * TextView. bind checks the list before the footer and builds an instance only when both exist,
 * and inflate inflates detached and adds the root to parent only when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renneza.R;

public final class LinearRecyclerTextBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;

    public final RecyclerView list;

    public final TextView footerText;

    private LinearRecyclerTextBinding(LinearLayout root, RecyclerView list, TextView footerText) {
        this.root = root;
        this.list = list;
        this.footerText = footerText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, parent must not be null, since addView is called on it directly.
     */
    public static LinearRecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_changelog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearRecyclerTextBinding bind(View rootView) {
        int id;
        // If either lookup returns null, the break skips the constructor and the message uses the
        // id last assigned, so a layout missing both views reports changelog_list.
        missingId: {
            id = R.id.changelog_list;
            RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.changelog_footer;
            TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new LinearRecyclerTextBinding((LinearLayout) rootView, list, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
