/*
 * Wraps a LinearLayout root together with one required nested LinearLayout. inflate builds the
 * view tree and passes it to bind, which looks up the child, casts the root, and throws a
 * NullPointerException naming the child if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 하위 LinearLayout 을 가진 LinearLayout 레이아웃 바인딩.
 */
public final class LinearContainerBinding implements ViewBinding {

    private final LinearLayout root;

    public final LinearLayout chargeCoinDescLayout;

    private LinearContainerBinding(LinearLayout root, LinearLayout chargeCoinDescLayout) {
        this.root = root;
        this.chargeCoinDescLayout = chargeCoinDescLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** 레이아웃을 inflate 하고 바인딩 객체를 생성한다. */
    public static LinearContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only borrows parent for layout params; addView
        // then attaches the view when requested, which needs a non-null parent.
        View inflatedRoot = inflater.inflate(2131558519, parent, false);
        if (attachToParent) parent.addView(inflatedRoot);
        return bind(inflatedRoot);
    }

    /** 루트 뷰에서 하위 뷰를 찾아 바인딩 객체로 변환한다. */
    public static LinearContainerBinding bind(View rootView) {
        // A single lookup needs no id variable: a null result goes straight to the throw below.
        LinearLayout chargeCoinDescLayout = ViewBindings.findChildViewById(rootView, 2131361972);
        if (chargeCoinDescLayout != null) {
            return new LinearContainerBinding((LinearLayout) rootView, chargeCoinDescLayout);
        }
        // This ID repeats the lookup's literal, so the two must change together for the message to
        // name the view actually searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131361972)));
    }
}
