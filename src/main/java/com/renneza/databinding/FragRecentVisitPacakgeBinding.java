/*
 * Binds an already inflated hierarchy, since no inflate method is offered, and hands callers the
 * empty view and the list as fields. bind looks both up by ID and throws a NullPointerException
 * naming the first one absent, so a returned binding never holds a null child.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renneza.R;
import com.renneza.ui.EmptyView;

/**
 * A FrameLayout root holding an EmptyView under process_empty and a RecyclerView under
 * process_list.
 */
public final class FragRecentVisitPacakgeBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout root;

    public final EmptyView emptyView;

    public final RecyclerView list;

    private FragRecentVisitPacakgeBinding(FrameLayout root, EmptyView emptyView, RecyclerView list) {
        this.root = root;
        this.emptyView = emptyView;
        this.list = list;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragRecentVisitPacakgeBinding bind(View rootView) {
        int id;
        // The empty view is checked first, so when both children are absent the message names
        // process_empty.
        missingId: {
            id = R.id.process_empty;
            // The lookup result is cast to EmptyView before the null check; a null passes the
            // cast, but a view of another class throws ClassCastException here.
            EmptyView emptyView = (EmptyView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.process_list;
            RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The FrameLayout cast is reached only when both children exist.
            return new FragRecentVisitPacakgeBinding((FrameLayout) rootView, emptyView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
