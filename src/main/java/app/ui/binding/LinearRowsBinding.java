/*
 * Binds section_linear_quad, a LinearLayout root with four container LinearLayouts, each paired
 * with a TextView label. bind looks them up in pairs, container before label, and reports only the
 * first view it cannot find. The field names are not the id names, so the id each field comes from
 * is noted on the field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renneza.R;

public final class LinearRowsBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;

    /**
     * cart is the container found under section_linear_quad_top; firstLabel comes from
     * section_linear_quad_top_text.
     */
    public final LinearLayout cart;

    public final TextView firstLabel;

    /**
     * coupon is found under checkable_option_secondary, and its label secondLabel under
     * section_linear_quad_topleft_text.
     */
    public final LinearLayout coupon;

    public final TextView secondLabel;

    /**
     * recentVisit and thirdLabel come from section_linear_quad_bottomleft and
     * section_linear_quad_bottomleft_text.
     */
    public final LinearLayout recentVisit;

    public final TextView thirdLabel;

    /**
     * wishList and fourthLabel come from section_linear_quad_bottom and
     * section_linear_quad_bottom_text.
     */
    public final LinearLayout wishList;

    public final TextView fourthLabel;

    private LinearRowsBinding(LinearLayout root, LinearLayout cart, TextView firstLabel,
            LinearLayout coupon, TextView secondLabel, LinearLayout recentVisit, TextView thirdLabel,
            LinearLayout wishList, TextView fourthLabel) {
        this.root = root;
        this.cart = cart;
        this.firstLabel = firstLabel;
        this.coupon = coupon;
        this.secondLabel = secondLabel;
        this.recentVisit = recentVisit;
        this.thirdLabel = thirdLabel;
        this.wishList = wishList;
        this.fourthLabel = fourthLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated without attaching so parent only supplies layout params; a true
     * attachToParent then calls addView, which needs a non-null parent.
     */
    public static LinearRowsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.section_linear_quad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearRowsBinding bind(View rootView) {
        // id tracks the lookup in progress; for example, if only
        // section_linear_quad_bottomleft_text is absent, the first five lookups succeed and the
        // exception names that id.
        int id;
        missingId: {
            id = R.id.section_linear_quad_top;
            LinearLayout cart = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cart == null) {
                break missingId;
            }
            id = R.id.section_linear_quad_top_text;
            TextView firstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }
            id = R.id.checkable_option_secondary;
            LinearLayout coupon = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (coupon == null) {
                break missingId;
            }
            id = R.id.section_linear_quad_topleft_text;
            TextView secondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }
            id = R.id.section_linear_quad_bottomleft;
            LinearLayout recentVisit = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recentVisit == null) {
                break missingId;
            }
            id = R.id.section_linear_quad_bottomleft_text;
            TextView thirdLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }
            id = R.id.section_linear_quad_bottom;
            LinearLayout wishList = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wishList == null) {
                break missingId;
            }
            id = R.id.section_linear_quad_bottom_text;
            TextView fourthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }
            // rootView must be a LinearLayout; each container must also be a LinearLayout and each
            // label a TextView, or the casts throw ClassCastException.
            return new LinearRowsBinding((LinearLayout) rootView, cart, firstLabel, coupon,
                    secondLabel, recentVisit, thirdLabel, wishList, fourthLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
