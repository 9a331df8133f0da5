/*
 * Wraps a FrameLayout layout and its three required child text views in one object, built either
 * by inflate, which creates the view tree and hands it to bind, or by bind alone on an existing
 * tree. bind looks up the children in a fixed order (label, caption, badge) and stops at the first
 * absent one, throwing a NullPointerException that carries that view's resource name. Only when
 * all three are present is the root cast and the object built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 텍스트 뷰들을 담는 FrameLayout 레이아웃 바인딩.
 */
public final class CardTextBinding implements ViewBinding {
    private final FrameLayout root;

    public final TextView label;

    public final AppCompatTextView caption;

    /** 루트 FrameLayout 자체 */
    public final FrameLayout container;

    public final TextView badge;

    private CardTextBinding(FrameLayout root, TextView label, AppCompatTextView caption, FrameLayout container, TextView badge) {
        this.root = root;
        this.label = label;
        this.caption = caption;
        this.container = container;
        this.badge = badge;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** 레이아웃을 inflate 하고 바인딩 객체를 생성한다. */
    public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater derive layout params
        // from parent without adding the view; attaching is then done explicitly, so
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(2131558518, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** 루트 뷰에서 하위 뷰를 찾아 바인딩 객체로 변환한다. */
    public static CardTextBinding bind(View rootView) {
        // id always holds the ID being searched, so after a failed lookup it names the missing
        // view for the message below.
        int id = 2131361988;
        TextView label = ViewBindings.findChildViewById(rootView, 2131361988);
        if (label != null) {
            id = 2131362065;
            AppCompatTextView caption = ViewBindings.findChildViewById(rootView, 2131362065);
            if (caption != null) {
                // The cast runs only after label and caption are found, so a root of another class
                // still reports a missing label or caption first; otherwise it throws
                // ClassCastException here.
                FrameLayout root = (FrameLayout) rootView;
                id = 2131362476;
                TextView badge = ViewBindings.findChildViewById(rootView, 2131362476);
                if (badge != null) {
                    // root is passed twice, so container and getRoot() return the same
                    // FrameLayout.
                    return new CardTextBinding(root, label, caption, root, badge);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
