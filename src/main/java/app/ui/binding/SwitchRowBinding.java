/*
 * Binds a LinearLayout row holding a text label and a Switch. inflate creates the row and passes
 * it to bind, which finds the label first and then the switch, and builds the object only when
 * both exist; otherwise it throws a NullPointerException naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 라벨과 스위치를 가진 LinearLayout 행 레이아웃 바인딩.
 */
public final class SwitchRowBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView labelText;

    public final Switch toggleSwitch;

    private SwitchRowBinding(LinearLayout root, TextView labelText, Switch toggleSwitch) {
        this.root = root;
        this.labelText = labelText;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** 레이아웃을 inflate 하고 바인딩 객체를 생성한다. */
    public static SwitchRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false uses parent only for layout params; addView attaches
        // the row when requested, so a true flag needs a non-null parent.
        View root = inflater.inflate(2131558703, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** 루트 뷰에서 하위 뷰를 찾아 바인딩 객체로 변환한다. */
    public static SwitchRowBinding bind(View rootView) {
        // id moves to the switch's ID only after the label is found, so the message names
        // whichever of the two was missing first.
        int id = 2131362627;
        TextView labelText = ViewBindings.findChildViewById(rootView, 2131362627);
        if (labelText != null) {
            id = 2131362649;
            Switch toggleSwitch = ViewBindings.findChildViewById(rootView, 2131362649);
            if (toggleSwitch != null) {
                // The root cast comes last; a root that is not a LinearLayout throws
                // ClassCastException after both children are found.
                return new SwitchRowBinding((LinearLayout) rootView, labelText, toggleSwitch);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
