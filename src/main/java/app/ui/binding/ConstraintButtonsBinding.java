/*
 * Holds typed references to the seven views of the dialog_default layout so callers reach them
 * without repeated lookups. Either inflate creates the layout and passes it to bind, or a caller
 * hands an already inflated view straight to bind. bind looks up every required child in a fixed
 * order and only builds an instance when all seven are found, so no field of a built instance is
 * null. The fields are final, so each instance stays tied to one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.renneza.R;

public final class ConstraintButtonsBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;

    public final ImageButton closeButton;

    public final TextView nickname;

    public final Button actionButton;

    public final TextView messageText;

    /**
     * A ConstraintLayout Group changes the visibility of every view it references when its own
     * visibility is set.
     */
    public final Group inviteGroup;

    public final TextView email;

    public final View overlay;

    private ConstraintButtonsBinding(ConstraintLayout root, ImageButton closeButton,
            TextView nickname, Button actionButton, TextView messageText, Group inviteGroup,
            TextView email, View overlay) {
        this.root = root;
        this.closeButton = closeButton;
        this.nickname = nickname;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.inviteGroup = inviteGroup;
        this.email = email;
        this.overlay = overlay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The root is inflated with attachToParent false, so it still gets layout params from parent
     * but is added by hand; when attachToParent is true, parent must not be null or addView
     * throws.
     */
    public static ConstraintButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintButtonsBinding bind(View rootView) {
        // id is assigned before each lookup, so after a break it still holds the id of the view
        // that was missing; only the first missing view in lookup order is reported.
        int id;
        missingId: {
            id = R.id.dialog_close;
            ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.dialog_title;
            TextView nickname = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }
            id = R.id.dialog_action;
            Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.dialog_message;
            TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.dialog_group;
            Group inviteGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inviteGroup == null) {
                break missingId;
            }
            id = R.id.dialog_footer;
            TextView email = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }
            id = R.id.dialog_overlay;
            View overlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a ConstraintLayout, just as
            // each child cast above does for a view of another type.
            return new ConstraintButtonsBinding((ConstraintLayout) rootView, closeButton, nickname, actionButton, messageText, inviteGroup, email, overlay);
        }
        // For example, a layout without dialog_footer passes the first five lookups and fails here
        // with dialog_footer's resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
