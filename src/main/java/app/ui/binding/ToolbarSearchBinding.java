/*
 * Binds a Toolbar root that contains two image views and a text input, offering only bind over an
 * already inflated tree. bind finds the left icon, right icon and input in that order, stopping at
 * the first absent one with a NullPointerException naming it, and on success stores the Toolbar
 * both as root and as actionBar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.renneza.ui.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 아이콘 두 개와 입력창을 가진 Toolbar 레이아웃 바인딩.
 */
public final class ToolbarSearchBinding implements ViewBinding {
    private final Toolbar root;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final EditText queryInput;

    /** 루트 Toolbar 자체 */
    public final Toolbar actionBar;

    private ToolbarSearchBinding(Toolbar root, ImageView leftIcon, ImageView rightIcon, EditText queryInput, Toolbar actionBar) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.queryInput = queryInput;
        this.actionBar = actionBar;
    }

    @Override
    public Toolbar getRoot() {
        return root;
    }

    /** 루트 뷰에서 하위 뷰를 찾아 바인딩 객체로 변환한다. */
    public static ToolbarSearchBinding bind(View rootView) {
        // id is reassigned before each later lookup, so if rightIcon is missing, for example, id
        // already holds its ID when the throw below runs.
        int id = 2131361979;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, 2131361979);
        if (leftIcon != null) {
            id = 2131362534;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, 2131362534);
            if (rightIcon != null) {
                id = 2131362546;
                EditText queryInput = ViewBindings.findChildViewById(rootView, 2131362546);
                if (queryInput != null) {
                    // The cast runs after all three lookups, so a root that is not a Toolbar
                    // throws ClassCastException only when the children are present.
                    Toolbar root = (Toolbar) rootView;
                    // root is passed twice, so actionBar and getRoot() return the same Toolbar.
                    return new ToolbarSearchBinding(root, leftIcon, rightIcon, queryInput, root);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
