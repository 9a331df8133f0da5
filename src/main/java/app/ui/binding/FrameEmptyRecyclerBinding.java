package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renneza.R;
import com.renneza.ui.EmptyView;

/**
 * A FrameLayout root holding an EmptyView under process_empty and a RecyclerView under
 * process_list.
 */
public final class FrameEmptyRecyclerBinding implements M1.a_2 {
    private final FrameLayout root;

    public final EmptyView emptyView;

    public final RecyclerView list;

    private FrameEmptyRecyclerBinding(FrameLayout root, EmptyView emptyView, RecyclerView list) {
        this.root = root;
        this.emptyView = emptyView;
        this.list = list;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameEmptyRecyclerBinding bind(View rootView) {
        int id;
        // The empty view is checked first, so when both children are absent the message names
        // process_empty.
        missingId: {
            id = R.id.process_empty;
            EmptyView emptyView = (EmptyView) M1.b_2.a(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.process_list;
            RecyclerView list = (RecyclerView) M1.b_2.a(rootView, id);
            if (list == null) {
                break missingId;
            }
            return new FrameEmptyRecyclerBinding((FrameLayout) rootView, emptyView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
