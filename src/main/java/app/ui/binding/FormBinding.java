/*
 * Binds a LinearLayout form holding a text input wrapper, three edit fields, a button, a nested
 * LinearLayout row and two text views, exposing each as a public final field. inflate creates the
 * tree and delegates to bind; bind, also usable on an existing tree, resolves all eight children
 * before the constructor runs, so a FormBinding is never built with a null field. An absent child
 * aborts construction with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 입력창과 버튼을 가진 LinearLayout 폼 레이아웃 바인딩.
 */
public final class FormBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextInputLayout inputLayout;

    public final EditText referralCodeText;

    public final TextView referralCodeOk;

    public final LinearLayout extraRow;

    public final EditText phoneNumberText;

    public final Button phoneNumberCheck;

    public final EditText phoneConfirmText;

    public final TextView hintText;

    /**
     * Parameter order matches the argument order in bind; since several parameters share a type
     * (three EditText, two TextView), swapping two of them still compiles but binds the wrong
     * views.
     */
    private FormBinding(LinearLayout root, TextInputLayout inputLayout, EditText referralCodeText, TextView referralCodeOk, LinearLayout extraRow, EditText phoneNumberText, Button phoneNumberCheck, EditText phoneConfirmText,
            TextView hintText) {
        this.root = root;
        this.inputLayout = inputLayout;
        this.referralCodeText = referralCodeText;
        this.referralCodeOk = referralCodeOk;
        this.extraRow = extraRow;
        this.phoneNumberText = phoneNumberText;
        this.phoneNumberCheck = phoneNumberCheck;
        this.phoneConfirmText = phoneConfirmText;
        this.hintText = hintText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** 레이아웃을 inflate 하고 바인딩 객체를 생성한다. */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed to inflate with attachToRoot false so layout params come from it
        // while adding stays explicit; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(2131558698, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** 루트 뷰에서 하위 뷰를 찾아 바인딩 객체로 변환한다. */
    public static FormBinding bind(View rootView) {
        // Eight lookups run in a fixed order, and the first null ends the chain with id naming it.
        // If phoneConfirmText and hintText are both missing, for example, the message names phoneConfirmText's
        // ID and hintText is never searched.
        int id = 2131362458;
        // The lookup's result is cast to TextInputLayout at this assignment, so a view under this
        // ID of another class throws ClassCastException rather than reaching the null check.
        TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, 2131362458);
        if (inputLayout != null) {
            id = 2131362459;
            EditText referralCodeText = ViewBindings.findChildViewById(rootView, 2131362459);
            if (referralCodeText != null) {
                id = 2131362460;
                TextView referralCodeOk = ViewBindings.findChildViewById(rootView, 2131362460);
                if (referralCodeOk != null) {
                    id = 2131362461;
                    LinearLayout extraRow = ViewBindings.findChildViewById(rootView, 2131362461);
                    if (extraRow != null) {
                        id = 2131362462;
                        EditText phoneNumberText = ViewBindings.findChildViewById(rootView, 2131362462);
                        if (phoneNumberText != null) {
                            id = 2131362502;
                            // phoneNumberCheck is held as a Button, so a plain TextView under this
                            // ID fails the cast here even though it would satisfy the TextView
                            // lookups elsewhere in the chain.
                            Button phoneNumberCheck = ViewBindings.findChildViewById(rootView, 2131362502);
                            if (phoneNumberCheck != null) {
                                id = 2131362503;
                                EditText phoneConfirmText = ViewBindings.findChildViewById(rootView, 2131362503);
                                if (phoneConfirmText != null) {
                                    id = 2131362504;
                                    TextView hintText = ViewBindings.findChildViewById(rootView, 2131362504);
                                    if (hintText != null) {
                                        // The root is cast to LinearLayout only after all eight
                                        // lookups succeed, so a root of another class throws
                                        // ClassCastException here and not a missing-view error.
                                        return new FormBinding((LinearLayout) rootView, inputLayout, referralCodeText, referralCodeOk, extraRow, phoneNumberText, phoneNumberCheck, phoneConfirmText, hintText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last value assigned before the chain broke, and getResourceName turns it
        // into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
