/*
 * Binds a play box sub-tab layout whose root is a LinearLayout: bind finds the empty view, the
 * ViewPager2, the tab strip and the footer under that root, in that order, and keeps them in
 * public fields. The footer is found as a plain View and wrapped in its own ToolbarBinding rather
 * than stored as a widget. Any missing view ends bind with an exception naming its id.
 */
package com.renneza.databinding;

import app.ui.binding.ToolbarBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renneza.R;
import com.renneza.ui.EmptyView;

public final class FragmentPlayboxSubtabBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;

    public final EmptyView emptyView;

    public final ViewPager2 pager;

    public final TabLayout tabs;

    public final ToolbarBinding footerBinding;

    private FragmentPlayboxSubtabBinding(LinearLayout root, EmptyView emptyView, ViewPager2 pager, TabLayout tabs,
            ToolbarBinding footerBinding) {
        this.root = root;
        this.emptyView = emptyView;
        this.pager = pager;
        this.tabs = tabs;
        this.footerBinding = footerBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentPlayboxSubtabBinding bind(View rootView) {
        // Id of the current lookup; a break leaves it at the missing view's id.
        int id;
        missingId: {
            id = R.id.process_empty;
            EmptyView emptyView = (EmptyView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.tabpager_pager;
            ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.tabpager_tabs;
            TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.metric_footer;
            View footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Built only after the null check above, so the nested bind never receives a null
            // footer.
            ToolbarBinding footerBinding = ToolbarBinding.bind(footerView);
            return new FragmentPlayboxSubtabBinding((LinearLayout) rootView, emptyView, pager, tabs, footerBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
