/*
 * Binds a web view layout whose root is a ConstraintLayout: bind finds the progress bar and then
 * the HttpHeaderWebView under that root and keeps them in public fields. Only these two are looked
 * up; the root is passed twice, so contentLayout and getRoot() return the same view.
 */
package com.renneza.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renneza.R;
import com.renneza.ui.widget.HttpHeaderWebView;

public final class FragWebviewBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;

    public final ProgressBar progressBar;

    public final HttpHeaderWebView webView;

    public final ConstraintLayout contentLayout;

    private FragWebviewBinding(ConstraintLayout root, ProgressBar progressBar,
            HttpHeaderWebView webView, ConstraintLayout contentLayout) {
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragWebviewBinding bind(View rootView) {
        // Tracks the id last looked up; a break out of the labelled block leaves it naming the
        // missing view for the message.
        int id;
        missingId: {
            id = R.id.webview_progress;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.web_view;
            HttpHeaderWebView webView = (HttpHeaderWebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // contentLayout is the root cast again, so a root that is not a ConstraintLayout fails
            // here with ClassCastException.
            return new FragWebviewBinding((ConstraintLayout) rootView, progressBar, webView,
                    (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
