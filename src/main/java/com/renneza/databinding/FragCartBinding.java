/*
 * Binds a LinearLayout-rooted layout that holds a ViewPager and a TabLayout, both found through
 * generated R.id constants. bind requires both children. Nothing here links the tabs to the pager.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renneza.R;

public final class FragCartBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;

    public final ViewPager pager;

    public final TabLayout tabs;

    private FragCartBinding(LinearLayout root, ViewPager pager, TabLayout tabs) {
        this.root = root;
        this.pager = pager;
        this.tabs = tabs;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to bind.
        return root;
    }

    public static FragCartBinding bind(View rootView) {
        int id;
        missingId: {
            // The pager is looked up before the tabs, so a layout missing both reports the pager
            // id.
            id = R.id.tabpager_pager;
            // The explicit cast throws ClassCastException if the view under this id is not a
            // ViewPager.
            ViewPager pager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.tabpager_tabs;
            TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout, or the cast throws after both children were
            // found.
            return new FragCartBinding((LinearLayout) rootView, pager, tabs);
        }
        // id holds the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
