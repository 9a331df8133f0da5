package com.renneza.android;

/** The app layouts that the widgets read through com.renneza.android.R; the values are com.renneza.R's. */
public final class R {
    private R() {}
    public static final class layout {
        private layout() {}
        public static final int view_feed_item = com.renneza.R.layout.view_feed_item;
        public static final int view_my_page_item = com.renneza.R.layout.view_my_page_item;
        public static final int view_parenting_story = com.renneza.R.layout.view_parenting_story;
    }
}
