/*
 * Wraps a layout whose root is itself a Toolbar: bind checks the view for null, casts it and
 * stores that same object as both root and toolbar, with no child lookups.
 */
package com.renneza.databinding;

import android.view.View;

import com.renneza.ui.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

/**
 * 루트가 Toolbar 하나뿐인 레이아웃 바인딩.
 */
public final class IncludeFooterBinding implements ViewBinding {
    private final Toolbar root;

    /** 루트 Toolbar 자체 */
    public final Toolbar toolbar;

    private IncludeFooterBinding(Toolbar root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    public Toolbar getRoot() {
        return root;
    }

    /** 루트 뷰를 바인딩 객체로 변환한다. */
    public static IncludeFooterBinding bind(View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        // A root that is not a Toolbar throws ClassCastException here.
        Toolbar root = (Toolbar) rootView;
        return new IncludeFooterBinding(root, root);
    }
}
