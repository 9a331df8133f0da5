package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 텍스트 세 개를 가진 ConstraintLayout 레이아웃 바인딩.
 */
public final class ConstraintTextBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView description;

    public final TextView tip;

    public final TextView title;

    private ConstraintTextBinding(ConstraintLayout root, TextView description, TextView tip, TextView title) {
        this.root = root;
        this.description = description;
        this.tip = tip;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** 레이아웃을 inflate 하고 바인딩 객체를 생성한다. */
    public static ConstraintTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds it, so the returned binding wraps the inflated root.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558523, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** 루트 뷰에서 하위 뷰를 찾아 바인딩 객체로 변환한다. */
    public static ConstraintTextBinding bind(View rootView) {
        // id tracks the lookup in progress, so a failure names the first missing view. Order:
        // description, tip, title.
        int id = 2131362052;
        TextView description = ViewBindings.findChildViewById(rootView, 2131362052);
        if (description != null) {
            id = 2131362644;
            TextView tip = ViewBindings.findChildViewById(rootView, 2131362644);
            if (tip != null) {
                id = 2131362645;
                TextView title = ViewBindings.findChildViewById(rootView, 2131362645);
                if (title != null) {
                    // The root is cast only after all three texts are found, so a wrong root type
                    // throws ClassCastException.
                    return new ConstraintTextBinding((ConstraintLayout) rootView, description, tip, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
