/*
 * Wraps a layout consisting of a single Space view, with inflate creating it and bind checking and
 * casting the given root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.legacy.widget.Space;

import androidx.viewbinding.ViewBinding;

/** 빈 Space 바인딩 */
public final class SpaceBinding implements ViewBinding {
    private final Space root;

    private SpaceBinding(Space root) {
        this.root = root;
    }

    @Override
    public Space getRoot() {
        return root;
    }

    /** 빈 공간용 레이아웃 바인딩을 생성한다. */
    public static SpaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558521, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** 빈 공간용 레이아웃 바인딩을 생성한다. */
    public static SpaceBinding bind(View rootView) {
        // Casting null to Space would succeed, so this check keeps a null root from being stored;
        // a non-null view of another class throws ClassCastException on the next line.
        if (rootView == null) throw new NullPointerException("rootView");
        return new SpaceBinding((Space) rootView);
    }
}
