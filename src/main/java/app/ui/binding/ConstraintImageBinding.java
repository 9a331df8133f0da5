package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 이미지 하나와 텍스트 두 개를 가진 ConstraintLayout 레이아웃 바인딩.
 */
public final class ConstraintImageBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView image;

    public final TextView title;

    public final TextView description;

    /**
     * Parameters take title before image, while the fields list image first. Arguments
     * must follow parameter order, as bind does.
     */
    private ConstraintImageBinding(ConstraintLayout root, TextView title, ImageView image, TextView description) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.description = description;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** 레이아웃을 inflate 하고 바인딩 객체를 생성한다. */
    public static ConstraintImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds it, so the returned binding wraps the inflated root.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558524, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** 루트 뷰에서 하위 뷰를 찾아 바인딩 객체로 변환한다. */
    public static ConstraintImageBinding bind(View rootView) {
        // id tracks the lookup in progress, so a failure names the first missing view. Order:
        // title, image, description.
        int id = 2131362052;
        TextView title = ViewBindings.findChildViewById(rootView, 2131362052);
        if (title != null) {
            id = 2131362185;
            ImageView image = ViewBindings.findChildViewById(rootView, 2131362185);
            if (image != null) {
                id = 2131362645;
                TextView description = ViewBindings.findChildViewById(rootView, 2131362645);
                if (description != null) {
                    return new ConstraintImageBinding((ConstraintLayout) rootView, title, image, description);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
