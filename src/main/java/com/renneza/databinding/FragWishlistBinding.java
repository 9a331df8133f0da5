/*
 * Binds a wishlist layout whose root is a CoordinatorLayout by finding the empty view and then the
 * list under that root. A missing view stops bind with an exception naming its id; otherwise both
 * are kept in public fields beside the root.
 */
package com.renneza.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renneza.R;
import com.renneza.ui.EmptyView;

public final class FragWishlistBinding implements androidx.viewbinding.ViewBinding {
    private final CoordinatorLayout root;

    public final EmptyView emptyView;

    public final RecyclerView list;

    private FragWishlistBinding(CoordinatorLayout root, EmptyView emptyView,
            RecyclerView list) {
        this.root = root;
        this.emptyView = emptyView;
        this.list = list;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static FragWishlistBinding bind(View rootView) {
        // Last id looked up; after a break it is the missing one.
        int id;
        missingId: {
            id = R.id.process_empty;
            EmptyView emptyView = (EmptyView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.process_list;
            RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            return new FragWishlistBinding((CoordinatorLayout) rootView, emptyView,
                    list);
        }
        // The resource name makes the message readable. The local may share the label's name
        // because Java keeps labels in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
