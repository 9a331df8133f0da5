package com.renneza;

/** The attribute sets that FeedItemView and MyPageItemView read (R.styleable's). */
public final class StyleableAttrs {
    private StyleableAttrs() {}
    /** 0: header icon (reference) */
    public static final int[] feedItemView = R.styleable.FeedItemView;
    /** 0: android:text, 1: itemImage (reference), 2: itemUnit (string) */
    public static final int[] myPageItemView = R.styleable.MyPageItemView;
}
