/*
 * Binds a search layout whose root is a LinearLayout: bind looks up the list, the pager and the
 * tab strip by id under that root, in that order, and keeps them in public final fields. The first
 * missing view ends bind with an exception naming its id, so a binding only exists when all three
 * views were found.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renneza.R;

public final class FragSearchBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;

    public final RecyclerView list;

    public final ViewPager pager;

    public final TabLayout tabs;

    private FragSearchBinding(LinearLayout root, RecyclerView list, ViewPager pager,
            TabLayout tabs) {
        this.root = root;
        this.list = list;
        this.pager = pager;
        this.tabs = tabs;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragSearchBinding bind(View rootView) {
        // Holds the id of the current lookup, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.process_list;
            RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.tabpager_pager;
            ViewPager pager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.tabpager_tabs;
            TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragSearchBinding((LinearLayout) rootView, list, pager, tabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
