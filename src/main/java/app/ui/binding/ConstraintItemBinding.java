/*
 * Holds a ConstraintLayout root and four required children: three text views and one image view.
 * inflate creates the view tree and passes it to bind, which can also be called on an existing
 * tree. bind finds each child in turn and constructs the object only when all four are found;
 * otherwise it throws with the resource name of the first child that is absent.
 */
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
 * 텍스트 세 개와 아이콘 하나를 가진 ConstraintLayout 레이아웃 바인딩.
 */
public final class ConstraintItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView titleText;

    public final ImageView packageImage;

    public final TextView detailText;

    public final TextView valueText;

    private ConstraintItemBinding(ConstraintLayout root, TextView titleText, ImageView packageImage, TextView detailText, TextView valueText) {
        this.root = root;
        this.titleText = titleText;
        this.packageImage = packageImage;
        this.detailText = detailText;
        this.valueText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** 레이아웃을 inflate 하고 바인딩 객체를 생성한다. */
    public static ConstraintItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given to inflate only so layout params can be built from it; the view is
        // added separately when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(2131558697, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** 루트 뷰에서 하위 뷰를 찾아 바인딩 객체로 변환한다. */
    public static ConstraintItemBinding bind(View rootView) {
        // id tracks the lookup in progress, so the exception names the first missing view. Order:
        // titleText, packageImage, detailText, valueText.
        int id = 2131362430;
        // findChildViewById takes its result type from the variable it is assigned to, so a view
        // found under this ID but of another class throws ClassCastException instead of yielding
        // null.
        TextView titleText = ViewBindings.findChildViewById(rootView, 2131362430);
        if (titleText != null) {
            id = 2131362432;
            ImageView packageImage = ViewBindings.findChildViewById(rootView, 2131362432);
            if (packageImage != null) {
                id = 2131362439;
                TextView detailText = ViewBindings.findChildViewById(rootView, 2131362439);
                if (detailText != null) {
                    id = 2131362440;
                    TextView valueText = ViewBindings.findChildViewById(rootView, 2131362440);
                    if (valueText != null) {
                        // The root cast happens only after every child is found; a root that is
                        // not a ConstraintLayout throws ClassCastException here.
                        return new ConstraintItemBinding((ConstraintLayout) rootView, titleText, packageImage, detailText, valueText);
                    }
                }
            }
        }
        // getResourceName turns the numeric id left by the last lookup into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
