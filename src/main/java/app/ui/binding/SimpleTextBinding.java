/*
 * Wraps a layout whose root is itself an AppCompatTextView, so there are no children to look up:
 * inflate creates the view and bind only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/** 루트가 AppCompatTextView 하나뿐인 레이아웃 바인딩 */
public final class SimpleTextBinding implements ViewBinding {
    private final AppCompatTextView root;

    private SimpleTextBinding(AppCompatTextView root) {
        this.root = root;
    }

    @Override
    public AppCompatTextView getRoot() {
        return root;
    }

    /** 레이아웃을 inflate 하고 바인딩 객체를 생성한다. */
    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; adding happens through addView when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(2131558520, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** 루트 뷰를 바인딩 객체로 변환한다. */
    public static SimpleTextBinding bind(View rootView) {
        // Casting null succeeds in Java, so without this check a null root would be stored and
        // getRoot would return null; the check fails fast with the parameter name.
        if (rootView == null) throw new NullPointerException("rootView");
        return new SimpleTextBinding((AppCompatTextView) rootView);
    }
}
