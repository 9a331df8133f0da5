/*
 * Names the kinds of content section that headers, items and "more" rows are tagged with.
 */
package app.feed

enum class ContentType {

    FEED,

    GROWTH_CLASS,

    CARD_NEWS,

    COMMENT_LIKES,

    NATIVE_AD,

    COMMENT_PLAYS,

    COMMENT_STORIES,

    RECENT_STORIES,

    POPULAR_STORIES,

    SAVED_PLAYS,

    BEST_STORIES

}
