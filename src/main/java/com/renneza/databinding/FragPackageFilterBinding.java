/*
 * Binds a LinearLayout filter layout with three RecyclerViews, two CheckableLinearLayout options,
 * a divider and an empty-state TextView. bind finds the seven children by R.id name in a fixed
 * order and stops at the first missing one, reporting it by resource name in a
 * NullPointerException. Only when all seven are found is the root cast and the private constructor
 * called, so a returned binding never holds a null field.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renneza.R;
import com.renneza.ui.widget.CheckableLinearLayout;

public final class FragPackageFilterBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;

    public final RecyclerView sortList;

    public final CheckableLinearLayout primaryOption;

    public final CheckableLinearLayout secondaryOption;

    /**
     * Typed as plain View, so any view class under that id satisfies the lookup.
     */
    public final View divider;

    public final RecyclerView priceList;

    public final TextView emptyText;

    public final RecyclerView ageList;

    /**
     * sortList, priceList and ageList are all RecyclerView, so only their positions in the call
     * from bind keep them apart.
     */
    private FragPackageFilterBinding(LinearLayout root, RecyclerView sortList,
            CheckableLinearLayout primaryOption, CheckableLinearLayout secondaryOption, View divider,
            RecyclerView priceList, TextView emptyText, RecyclerView ageList) {
        this.root = root;
        this.sortList = sortList;
        this.primaryOption = primaryOption;
        this.secondaryOption = secondaryOption;
        this.divider = divider;
        this.priceList = priceList;
        this.emptyText = emptyText;
        this.ageList = ageList;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragPackageFilterBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.checkable_list;
            // Each explicit cast is checked on its own line, so a wrong view class under one of
            // these ids throws ClassCastException there, before later lookups run.
            RecyclerView sortList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sortList == null) {
                break missingId;
            }
            // If checkable_list is present but both options are missing, the message names
            // checkable_option_primary, since it is checked first.
            id = R.id.checkable_option_primary;
            CheckableLinearLayout primaryOption = (CheckableLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryOption == null) {
                break missingId;
            }
            id = R.id.checkable_option_secondary;
            CheckableLinearLayout secondaryOption = (CheckableLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryOption == null) {
                break missingId;
            }
            id = R.id.checkable_option_divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.checkable_detail_list;
            RecyclerView priceList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (priceList == null) {
                break missingId;
            }
            id = R.id.checkable_empty_text;
            TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // Looked up last, so its absence is reported only when the six earlier views exist.
            id = R.id.checkable_extra_list;
            RecyclerView ageList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ageList == null) {
                break missingId;
            }
            // The root cast follows all seven lookups; a root that is not a LinearLayout throws
            // ClassCastException only then.
            return new FragPackageFilterBinding((LinearLayout) rootView, sortList, primaryOption,
                    secondaryOption, divider, priceList, emptyText, ageList);
        }
        // Reached only through a break; getResourceName turns the failing id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
