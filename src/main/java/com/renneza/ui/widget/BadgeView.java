/*
 * A small text badge that shows a count, capped as "99+", and hides itself when the count is zero
 * or negative. applyDefaults fixes size, color, background and padding at construction. setCount
 * shifts the pivot X as the count gains digits.
 */
package com.renneza.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.language.ViewUtils;

public class BadgeView extends AppCompatTextView {
    public BadgeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyDefaults();
    }

    private void applyDefaults() {
        // Sizes scale with display density and are truncated: at density 2.0 the minimum side is
        // 36 px and the side padding 9 px.
        int minSize = (int) (getResources().getDisplayMetrics().density * 18.0f);
        int horizontalPadding = (int) (getResources().getDisplayMetrics().density * 4.5f);
        setVisibility(4);
        setTextColor(getResources().getColor(android.R.color.white));
        setTextSize(12.0f);
        setBackgroundDrawable(getResources().getDrawable(2131230847));
        setMinHeight(minSize);
        setMinWidth(minSize);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        setGravity(17);
        setIncludeFontPadding(false);
        setMaxLines(1);
        // In edit mode setCount(1) runs, so previews show the badge with text.
        if (isInEditMode()) {
            setCount(1);
        }
    }

    private void updatePivot(int count) {
        if (isInEditMode()) {
            return;
        }
        int extraDigits = 0;
        // Counts 10 to 99 add one digit and 100 or more add two, so 150 moves the pivot by
        // dpToPx(6) while the text shows 99+.
        if (count >= 100) {
            extraDigits = 2;
        } else if (count >= 10) {
            extraDigits = 1;
        }
        setPivotX(ViewUtils.dpToPx(getContext(), extraDigits * 3));
    }

    @SuppressLint({"SetTextI18n"})
    public void setCount(int count) {
        updatePivot(count);
        if (count <= 0) {
            setText(null);
            setVisibility(4);
            return;
        }
        if (count > 99) {
            setText("99+");
        } else {
            setText(String.valueOf(count));
        }
        setVisibility(0);
    }
}
