package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renneza.R;
import com.renneza.ui.widget.CheckableLinearLayout;

/**
 * A LinearLayout root with seven required children. bind fills every field or throws, so no field
 * is left null.
 */
public final class CheckableListBinding implements M1.a_2 {
    private final LinearLayout root;

    public final RecyclerView list;

    public final CheckableLinearLayout primaryOption;

    public final CheckableLinearLayout secondaryOption;

    public final View divider;

    public final RecyclerView detailList;

    public final TextView emptyText;

    public final RecyclerView extraList;

    private CheckableListBinding(LinearLayout root, RecyclerView list,
            CheckableLinearLayout primaryOption, CheckableLinearLayout secondaryOption, View divider,
            RecyclerView detailList, TextView emptyText, RecyclerView extraList) {
        this.root = root;
        this.list = list;
        this.primaryOption = primaryOption;
        this.secondaryOption = secondaryOption;
        this.divider = divider;
        this.detailList = detailList;
        this.emptyText = emptyText;
        this.extraList = extraList;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CheckableListBinding bind(View rootView) {
        int id;
        // Children are checked in field order, and the block is left at the first null. id then
        // still holds that ID, so the message names only that view, even if later ones are absent
        // too.
        missingId: {
            id = R.id.checkable_list;
            RecyclerView list = (RecyclerView) M1.b_2.a(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.checkable_option_primary;
            CheckableLinearLayout primaryOption = (CheckableLinearLayout) M1.b_2.a(rootView, id);
            if (primaryOption == null) {
                break missingId;
            }
            id = R.id.checkable_option_secondary;
            CheckableLinearLayout secondaryOption = (CheckableLinearLayout) M1.b_2.a(rootView, id);
            if (secondaryOption == null) {
                break missingId;
            }
            id = R.id.checkable_option_divider;
            // The divider is kept as a plain View, so any view type under this ID is accepted
            // without a cast.
            View divider = M1.b_2.a(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.checkable_detail_list;
            RecyclerView detailList = (RecyclerView) M1.b_2.a(rootView, id);
            if (detailList == null) {
                break missingId;
            }
            id = R.id.checkable_empty_text;
            TextView emptyText = (TextView) M1.b_2.a(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.checkable_extra_list;
            RecyclerView extraList = (RecyclerView) M1.b_2.a(rootView, id);
            if (extraList == null) {
                break missingId;
            }
            // The root cast runs last and throws ClassCastException if the root is not a
            // LinearLayout.
            return new CheckableListBinding((LinearLayout) rootView, list, primaryOption,
                    secondaryOption, divider, detailList, emptyText, extraList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
