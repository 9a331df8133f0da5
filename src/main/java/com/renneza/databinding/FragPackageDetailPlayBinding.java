/*
 * Binds a layout whose root is a RecyclerView and exposes that one view twice, as the root and as
 * list.
 */
package com.renneza.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FragPackageDetailPlayBinding implements androidx.viewbinding.ViewBinding {
    private final RecyclerView root;

    public final RecyclerView list;

    private FragPackageDetailPlayBinding(RecyclerView root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    public static FragPackageDetailPlayBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // One cast feeds both fields, so getRoot() and list are the same object; a root of another
        // type throws ClassCastException.
        RecyclerView list = (RecyclerView) rootView;
        return new FragPackageDetailPlayBinding(list, list);
    }
}
