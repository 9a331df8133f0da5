package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.renneza.R;

/**
 * Three required LinearLayout panels, top, middle and bottom, found by the section_linear_hexa IDs
 * under a LinearLayout root.
 */
public final class LinearQuadBinding implements M1.a_2 {
    private final LinearLayout root;

    public final LinearLayout firstPanel;

    public final LinearLayout secondPanel;

    public final LinearLayout thirdPanel;

    private LinearQuadBinding(LinearLayout root, LinearLayout firstPanel, LinearLayout secondPanel,
            LinearLayout thirdPanel) {
        this.root = root;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LinearQuadBinding bind(View rootView) {
        int id;
        // The first null panel leaves the block with id holding its ID. Panels after it are not
        // checked.
        missingId: {
            id = R.id.section_linear_hexa_top;
            LinearLayout firstPanel = (LinearLayout) M1.b_2.a(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }
            id = R.id.section_linear_hexa_middle;
            LinearLayout secondPanel = (LinearLayout) M1.b_2.a(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }
            id = R.id.section_linear_hexa_bottom;
            LinearLayout thirdPanel = (LinearLayout) M1.b_2.a(rootView, id);
            if (thirdPanel == null) {
                break missingId;
            }
            // The root is cast only after all three panels are found, and throws
            // ClassCastException if it is not a LinearLayout.
            return new LinearQuadBinding((LinearLayout) rootView, firstPanel, secondPanel,
                    thirdPanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
