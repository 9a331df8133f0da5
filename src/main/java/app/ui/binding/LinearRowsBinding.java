package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renneza.R;

/**
 * Four row and label pairs from section_linear_quad. bind throws unless all eight children are
 * found, so every field is non-null afterwards.
 */
public final class LinearRowsBinding implements M1.a_2 {
    private final LinearLayout root;

    public final LinearLayout firstRow;

    public final TextView firstLabel;

    public final LinearLayout secondRow;

    public final TextView secondLabel;

    public final LinearLayout thirdRow;

    public final TextView thirdLabel;

    public final LinearLayout fourthRow;

    public final TextView fourthLabel;

    private LinearRowsBinding(LinearLayout root, LinearLayout firstRow, TextView firstLabel,
            LinearLayout secondRow, TextView secondLabel, LinearLayout thirdRow, TextView thirdLabel,
            LinearLayout fourthRow, TextView fourthLabel) {
        this.root = root;
        this.firstRow = firstRow;
        this.firstLabel = firstLabel;
        this.secondRow = secondRow;
        this.secondLabel = secondLabel;
        this.thirdRow = thirdRow;
        this.thirdLabel = thirdLabel;
        this.fourthRow = fourthRow;
        this.fourthLabel = fourthLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates unattached and adds the view itself, so bind gets the inflated root and not the
     * parent. A null parent with attachToParent true throws on addView.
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
        int id;
        // Rows and labels are checked alternately, first to fourth. The first null leaves the
        // block with id holding that ID for the message.
        missingId: {
            id = R.id.section_linear_quad_top;
            LinearLayout firstRow = (LinearLayout) M1.b_2.a(rootView, id);
            if (firstRow == null) {
                break missingId;
            }
            id = R.id.section_linear_quad_top_text;
            TextView firstLabel = (TextView) M1.b_2.a(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }
            // The second row is found by checkable_option_secondary, the same ID
            // CheckableListBinding casts to CheckableLinearLayout.
            id = R.id.checkable_option_secondary;
            LinearLayout secondRow = (LinearLayout) M1.b_2.a(rootView, id);
            if (secondRow == null) {
                break missingId;
            }
            id = R.id.section_linear_quad_topleft_text;
            TextView secondLabel = (TextView) M1.b_2.a(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }
            id = R.id.section_linear_quad_bottomleft;
            LinearLayout thirdRow = (LinearLayout) M1.b_2.a(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }
            id = R.id.section_linear_quad_bottomleft_text;
            TextView thirdLabel = (TextView) M1.b_2.a(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }
            id = R.id.section_linear_quad_bottom;
            LinearLayout fourthRow = (LinearLayout) M1.b_2.a(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }
            id = R.id.section_linear_quad_bottom_text;
            TextView fourthLabel = (TextView) M1.b_2.a(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }
            // Throws ClassCastException here if the root is not a LinearLayout.
            return new LinearRowsBinding((LinearLayout) rootView, firstRow, firstLabel, secondRow,
                    secondLabel, thirdRow, thirdLabel, fourthRow, fourthLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
