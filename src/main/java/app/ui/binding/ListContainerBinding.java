/*
 * Binds a FrameLayout holding a RecyclerView and an included footer, offering only bind, so
 * callers supply an already inflated tree. The footer's root is found like any child and then
 * handed to ItemFooterBinding.bind, whose result is stored as footer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * RecyclerView 와 include 된 푸터를 가진 FrameLayout 레이아웃 바인딩.
 */
public final class ListContainerBinding implements ViewBinding {
    private final FrameLayout root;

    public final RecyclerView list;

    /** include 된 푸터 레이아웃 바인딩 */
    public final ItemFooterBinding footer;

    private ListContainerBinding(FrameLayout root, RecyclerView list, ItemFooterBinding footer) {
        this.root = root;
        this.list = list;
        this.footer = footer;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** 루트 뷰에서 하위 뷰를 찾아 바인딩 객체로 변환한다. */
    public static ListContainerBinding bind(View rootView) {
        // id tracks the lookup in progress: list first, then the footer's root, so the message
        // names whichever was missing first.
        int id = 2131362240;
        RecyclerView list = ViewBindings.findChildViewById(rootView, 2131362240);
        if (list != null) {
            id = 2131362431;
            View footerView = ViewBindings.findChildViewById(rootView, 2131362431);
            if (footerView != null) {
                // The nested bind runs only after both lookups succeed; any exception from it
                // propagates from here and no ListContainerBinding is built.
                ItemFooterBinding footer = ItemFooterBinding.bind(footerView);
                return new ListContainerBinding((FrameLayout) rootView, list, footer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
