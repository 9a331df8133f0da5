/*
 * Shows HTML markup as styled text and keeps the source string so it can be read back.
 */
package com.renneza.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

/**
 * A text view whose text is given as HTML.
 */
public class HtmlTextView extends AppCompatTextView {
    /**
     * Holds the unparsed markup that getHtml returns.
     */
    private String html;

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
        // Null clears the text; legacy mode puts blank lines between block elements.
        setText(html == null ? null : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
