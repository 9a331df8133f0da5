/*
 * Binds a FrameLayout screen with nineteen required children, among them six text views, two
 * CheckableImageView toggles, an EditText, a RecyclerView, a MaxSizeFrameLayout and an included
 * panel. Only bind is offered, so the caller inflates or obtains the tree first. bind resolves the
 * children one at a time in a fixed order, keeping in id the one being searched, and constructs
 * the object only after every lookup succeeds; the first absent child ends the chain with a
 * NullPointerException carrying its resource name. The included panel becomes its own binding
 * partway through the chain and is stored as selectedOption.
 */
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
    private final FrameLayout root;

    public final TextView titleText;

    /**
     * wishlistToggle and optionSwitch share this class but are found under distinct IDs.
     */
    public final CheckableImageView wishlistToggle;

    public final TextView priceText;

    /**
     * Held as plain View, so the lookup accepts any view class under its ID; purchaseLabel,
     * optionsContainer and purchaseBar are held the same way and need a cast before
     * widget-specific calls.
     */
    public final View refreshButton;

    public final EditText quantityInput;

    public final CheckableImageView optionSwitch;

    public final LinearLayout buyContainer;

    public final RecyclerView optionList;

    public final MaxSizeFrameLayout optionsPanel;

    /** include 된 패널 레이아웃 바인딩 */
    public final IncludedPanelBinding selectedOption;

    public final TextView forwardButton;

    public final View purchaseLabel;

    public final TextView cancelButton;

    public final TextView saveButton;

    public final View optionsContainer;

    public final LinearLayout quantityContainer;

    public final View purchaseBar;

    public final FrameLayout purchaseContainer;

    public final TextView reloadButton;

    /**
     * Twenty parameters in the order bind passes them; with six TextView, four View and two
     * LinearLayout parameters, a swapped pair of the same type compiles silently and binds the
     * wrong views.
     */
    private MainScreenBinding(FrameLayout root, TextView titleText, CheckableImageView wishlistToggle, TextView priceText, View refreshButton, EditText quantityInput, CheckableImageView optionSwitch,
            LinearLayout buyContainer, RecyclerView optionList, MaxSizeFrameLayout optionsPanel, IncludedPanelBinding selectedOption, TextView forwardButton, View purchaseLabel, TextView cancelButton, TextView saveButton,
            View optionsContainer, LinearLayout quantityContainer, View purchaseBar, FrameLayout purchaseContainer, TextView reloadButton) {
        this.root = root;
        this.titleText = titleText;
        this.wishlistToggle = wishlistToggle;
        this.priceText = priceText;
        this.refreshButton = refreshButton;
        this.quantityInput = quantityInput;
        this.optionSwitch = optionSwitch;
        this.buyContainer = buyContainer;
        this.optionList = optionList;
        this.optionsPanel = optionsPanel;
        this.selectedOption = selectedOption;
        this.forwardButton = forwardButton;
        this.purchaseLabel = purchaseLabel;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.optionsContainer = optionsContainer;
        this.quantityContainer = quantityContainer;
        this.purchaseBar = purchaseBar;
        this.purchaseContainer = purchaseContainer;
        this.reloadButton = reloadButton;
    }

    /**
     * The covariant FrameLayout return type lets callers use the root without casting it back from
     * View.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** 루트 뷰에서 하위 뷰를 찾아 바인딩 객체로 변환한다. */
    public static MainScreenBinding bind(View rootView) {
        // id starts at the first child's ID and is reassigned just before each later lookup, so
        // when the chain breaks, id names the view that was not found.
        int id = 2131361956;
        // findChildViewById takes its result type from this variable, so a view under this ID that
        // is not a TextView throws ClassCastException instead of returning null.
        TextView titleText = ViewBindings.findChildViewById(rootView, 2131361956);
        if (titleText != null) {
            id = 2131362233;
            CheckableImageView wishlistToggle = ViewBindings.findChildViewById(rootView, 2131362233);
            if (wishlistToggle != null) {
                id = 2131362333;
                TextView priceText = ViewBindings.findChildViewById(rootView, 2131362333);
                if (priceText != null) {
                    id = 2131362334;
                    View refreshButton = ViewBindings.findChildViewById(rootView, 2131362334);
                    if (refreshButton != null) {
                        id = 2131362403;
                        EditText quantityInput = ViewBindings.findChildViewById(rootView, 2131362403);
                        if (quantityInput != null) {
                            id = 2131362434;
                            CheckableImageView optionSwitch = ViewBindings.findChildViewById(rootView, 2131362434);
                            if (optionSwitch != null) {
                                id = 2131362435;
                                LinearLayout buyContainer = ViewBindings.findChildViewById(rootView, 2131362435);
                                if (buyContainer != null) {
                                    id = 2131362436;
                                    RecyclerView optionList = ViewBindings.findChildViewById(rootView, 2131362436);
                                    if (optionList != null) {
                                        id = 2131362437;
                                        MaxSizeFrameLayout optionsPanel = ViewBindings.findChildViewById(rootView, 2131362437);
                                        if (optionsPanel != null) {
                                            id = 2131362438;
                                            // The included layout's root is fetched as plain View,
                                            // since only its presence is checked here before it is
                                            // handed to IncludedPanelBinding.bind.
                                            View includedPanel = ViewBindings.findChildViewById(rootView, 2131362438);
                                            if (includedPanel != null) {
                                                // This nested bind runs before forwardButton and the
                                                // later children are searched, so any exception it
                                                // throws propagates first and the remaining lookups
                                                // never run.
                                                IncludedPanelBinding selectedOption = IncludedPanelBinding.bind(includedPanel);
                                                id = 2131362468;
                                                TextView forwardButton = ViewBindings.findChildViewById(rootView, 2131362468);
                                                if (forwardButton != null) {
                                                    id = 2131362469;
                                                    View purchaseLabel = ViewBindings.findChildViewById(rootView, 2131362469);
                                                    if (purchaseLabel != null) {
                                                        id = 2131362476;
                                                        TextView cancelButton = ViewBindings.findChildViewById(rootView, 2131362476);
                                                        if (cancelButton != null) {
                                                            id = 2131362486;
                                                            TextView saveButton = ViewBindings.findChildViewById(rootView, 2131362486);
                                                            if (saveButton != null) {
                                                                id = 2131362487;
                                                                View optionsContainer = ViewBindings.findChildViewById(rootView, 2131362487);
                                                                if (optionsContainer != null) {
                                                                    id = 2131362488;
                                                                    LinearLayout quantityContainer = ViewBindings.findChildViewById(rootView, 2131362488);
                                                                    if (quantityContainer != null) {
                                                                        id = 2131362489;
                                                                        View purchaseBar = ViewBindings.findChildViewById(rootView, 2131362489);
                                                                        if (purchaseBar != null) {
                                                                            id = 2131362490;
                                                                            FrameLayout purchaseContainer = ViewBindings.findChildViewById(rootView, 2131362490);
                                                                            if (purchaseContainer != null) {
                                                                                id = 2131362645;
                                                                                // reloadButton is the last lookup; reaching the
                                                                                // constructor means all nineteen children are
                                                                                // non-null.
                                                                                TextView reloadButton = ViewBindings.findChildViewById(rootView, 2131362645);
                                                                                if (reloadButton != null) {
                                                                                    // The root is cast to FrameLayout only here, so a
                                                                                    // root of another class throws ClassCastException
                                                                                    // after every lookup has succeeded.
                                                                                    return new MainScreenBinding((FrameLayout) rootView, titleText, wishlistToggle, priceText, refreshButton, quantityInput, optionSwitch, buyContainer, optionList, optionsPanel, selectedOption, forwardButton, purchaseLabel, cancelButton, saveButton, optionsContainer, quantityContainer, purchaseBar, purchaseContainer, reloadButton);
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
        // getResourceName resolves the stored id to its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
