package app;

/** The app resources that app.ui.delegates reads through app.R; the values are com.renneza.R's. */
public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        public static final int ic_arrow_right_24_tint = com.renneza.R.drawable.ic_arrow_right_24_tint;
        public static final int ic_best_stories = com.renneza.R.drawable.ic_best_stories;
        public static final int ic_card_news = com.renneza.R.drawable.ic_card_news;
        public static final int ic_comment = com.renneza.R.drawable.ic_comment;
        public static final int ic_comment_likes = com.renneza.R.drawable.ic_comment_likes;
        public static final int ic_favorites = com.renneza.R.drawable.ic_favorites;
        public static final int ic_google = com.renneza.R.drawable.ic_google;
        public static final int ic_growth_class = com.renneza.R.drawable.ic_growth_class;
        public static final int ic_hot = com.renneza.R.drawable.ic_hot;
        public static final int ic_stories = com.renneza.R.drawable.ic_stories;
        public static final int offers = com.renneza.R.drawable.offers;
    }
    public static final class layout {
        private layout() {}
        public static final int feed_view_loading = com.renneza.R.layout.feed_view_loading;
        public static final int item_clickable_footer = com.renneza.R.layout.item_clickable_footer;
    }
    public static final class string {
        private string() {}
        public static final int details_action_growth_class = com.renneza.R.string.details_action_growth_class;
        public static final int details_action_play_comments = com.renneza.R.string.details_action_play_comments;
        public static final int details_action_saved = com.renneza.R.string.details_action_saved;
        public static final int details_action_story_best = com.renneza.R.string.details_action_story_best;
        public static final int details_action_story_comments = com.renneza.R.string.details_action_story_comments;
        public static final int details_action_story_popular = com.renneza.R.string.details_action_story_popular;
        public static final int details_action_story_recent = com.renneza.R.string.details_action_story_recent;
        public static final int details_title_card_news = com.renneza.R.string.details_title_card_news;
        public static final int details_title_comment_likes = com.renneza.R.string.details_title_comment_likes;
        public static final int details_title_feed = com.renneza.R.string.details_title_feed;
        public static final int details_title_growth_class = com.renneza.R.string.details_title_growth_class;
        public static final int details_title_native_ad = com.renneza.R.string.details_title_native_ad;
        public static final int details_title_play_comment = com.renneza.R.string.details_title_play_comment;
        public static final int details_title_saved = com.renneza.R.string.details_title_saved;
        public static final int details_title_saved_empty = com.renneza.R.string.details_title_saved_empty;
        public static final int details_title_story_best = com.renneza.R.string.details_title_story_best;
        public static final int details_title_story_comment = com.renneza.R.string.details_title_story_comment;
        public static final int details_title_story_popular = com.renneza.R.string.details_title_story_popular;
        public static final int details_title_story_recent = com.renneza.R.string.details_title_story_recent;
        public static final int loading = com.renneza.R.string.loading;
        public static final int no_more_result = com.renneza.R.string.no_more_result;
        public static final int today_offer = com.renneza.R.string.today_offer;
    }
}
