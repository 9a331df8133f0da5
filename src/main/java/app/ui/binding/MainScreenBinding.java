package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renneza.ui.widget.CheckableImageView;
import com.renneza.ui.widget.MaxSizeFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * FrameLayout 루트를 가진 화면의 ViewBinding.
 */
public final class MainScreenBinding implements ViewBinding {
    /**
     * Holds the root and every required child of one layout. All fields are final and are set only
     * through the private constructor, which only bind calls. A binding therefore always points at
     * the view tree it was built from.
     */
    private final FrameLayout root;

    public final TextView titleText;

    public final CheckableImageView favoriteButton;

    public final TextView subtitleText;

    public final View divider;

    public final EditText searchInput;

    public final CheckableImageView clearButton;

    public final LinearLayout headerLayout;

    public final RecyclerView resultList;

    public final MaxSizeFrameLayout contentFrame;

    /** include 된 패널 레이아웃 바인딩 */
    public final IncludedPanelBinding panel;

    public final TextView emptyText;

    public final View separator;

    public final TextView statusText;

    public final TextView countText;

    public final View footerSeparator;

    public final LinearLayout footerLayout;

    public final View bottomSeparator;

    public final FrameLayout bottomFrame;

    public final TextView hintText;

    /**
     * Private, so the only instances are those bind returns after every argument has been found
     * non-null.
     */
    private MainScreenBinding(FrameLayout root, TextView titleText, CheckableImageView favoriteButton, TextView subtitleText, View divider, EditText searchInput, CheckableImageView clearButton,
            LinearLayout headerLayout, RecyclerView resultList, MaxSizeFrameLayout contentFrame, IncludedPanelBinding panel, TextView emptyText, View separator, TextView statusText, TextView countText,
            View footerSeparator, LinearLayout footerLayout, View bottomSeparator, FrameLayout bottomFrame, TextView hintText) {
        this.root = root;
        this.titleText = titleText;
        this.favoriteButton = favoriteButton;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.headerLayout = headerLayout;
        this.resultList = resultList;
        this.contentFrame = contentFrame;
        this.panel = panel;
        this.emptyText = emptyText;
        this.separator = separator;
        this.statusText = statusText;
        this.countText = countText;
        this.footerSeparator = footerSeparator;
        this.footerLayout = footerLayout;
        this.bottomSeparator = bottomSeparator;
        this.bottomFrame = bottomFrame;
        this.hintText = hintText;
    }

    /**
     * Narrows the View returned by ViewBinding.getRoot to FrameLayout, so callers get the concrete
     * root type without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** 루트 뷰에서 하위 뷰를 찾아 바인딩 객체로 변환한다. */
    public static MainScreenBinding bind(View rootView) {
        // id is set just before each lookup. When a check fails, the exception below names the
        // first missing view, not a later one.
        int id = 2131361956;
        // Lookups run in a fixed order and stop at the first null, so views after a missing one
        // are never searched.
        TextView titleText = ViewBindings.findChildViewById(rootView, 2131361956);
        if (titleText != null) {
            id = 2131362233;
            CheckableImageView favoriteButton = ViewBindings.findChildViewById(rootView, 2131362233);
            if (favoriteButton != null) {
                id = 2131362333;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362333);
                if (subtitleText != null) {
                    id = 2131362334;
                    View divider = ViewBindings.findChildViewById(rootView, 2131362334);
                    if (divider != null) {
                        id = 2131362403;
                        EditText searchInput = ViewBindings.findChildViewById(rootView, 2131362403);
                        if (searchInput != null) {
                            id = 2131362434;
                            CheckableImageView clearButton = ViewBindings.findChildViewById(rootView, 2131362434);
                            if (clearButton != null) {
                                id = 2131362435;
                                LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131362435);
                                if (headerLayout != null) {
                                    id = 2131362436;
                                    RecyclerView resultList = ViewBindings.findChildViewById(rootView, 2131362436);
                                    if (resultList != null) {
                                        id = 2131362437;
                                        MaxSizeFrameLayout contentFrame = ViewBindings.findChildViewById(rootView, 2131362437);
                                        if (contentFrame != null) {
                                            id = 2131362438;
                                            // The include is found as a plain View and only then
                                            // handed to IncludedPanelBinding.bind. Anything that
                                            // call throws leaves this method unchanged, and id is
                                            // not updated for it.
                                            View includedPanel = ViewBindings.findChildViewById(rootView, 2131362438);
                                            if (includedPanel != null) {
                                                IncludedPanelBinding panel = IncludedPanelBinding.bind(includedPanel);
                                                id = 2131362468;
                                                TextView emptyText = ViewBindings.findChildViewById(rootView, 2131362468);
                                                if (emptyText != null) {
                                                    id = 2131362469;
                                                    View separator = ViewBindings.findChildViewById(rootView, 2131362469);
                                                    if (separator != null) {
                                                        id = 2131362476;
                                                        TextView statusText = ViewBindings.findChildViewById(rootView, 2131362476);
                                                        if (statusText != null) {
                                                            id = 2131362486;
                                                            TextView countText = ViewBindings.findChildViewById(rootView, 2131362486);
                                                            if (countText != null) {
                                                                id = 2131362487;
                                                                View footerSeparator = ViewBindings.findChildViewById(rootView, 2131362487);
                                                                if (footerSeparator != null) {
                                                                    id = 2131362488;
                                                                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131362488);
                                                                    if (footerLayout != null) {
                                                                        id = 2131362489;
                                                                        View bottomSeparator = ViewBindings.findChildViewById(rootView, 2131362489);
                                                                        if (bottomSeparator != null) {
                                                                            id = 2131362490;
                                                                            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, 2131362490);
                                                                            if (bottomFrame != null) {
                                                                                id = 2131362645;
                                                                                TextView hintText = ViewBindings.findChildViewById(rootView, 2131362645);
                                                                                if (hintText != null) {
                                                                                    // rootView is cast only after all nineteen children
                                                                                    // are found. A root that is not a FrameLayout then
                                                                                    // fails with ClassCastException instead of the
                                                                                    // missing-view message.
                                                                                    return new MainScreenBinding((FrameLayout) rootView, titleText, favoriteButton, subtitleText, divider, searchInput, clearButton, headerLayout, resultList, contentFrame, panel, emptyText, separator, statusText, countText, footerSeparator, footerLayout, bottomSeparator, bottomFrame, hintText);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // resource name for the message, and throws Resources.NotFoundException if these resources
        // do not know the ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
