package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The root is itself the list, so getRoot and list return the same object.
 */
public final class RecyclerViewBinding implements M1.a_2 {
    private final RecyclerView root;

    public final RecyclerView list;

    private RecyclerViewBinding(RecyclerView root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    /**
     * A null view throws at once. A view that is not a RecyclerView throws ClassCastException on
     * the cast.
     */
    public static RecyclerViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView list = (RecyclerView) rootView;
        return new RecyclerViewBinding(list, list);
    }
}
