/*
 * Republishes selected R.id values as static ints under ViewIds, so views can name these ids
 * through this class; each field equals the R.id field of the same name.
 */
package com.renneza;

/** The view ids that FeedItemView, MyPageItemView and ParentingStoryView look up; the values are R.id's. */
public final class ViewIds {
    /**
     * The private constructor means the class is never instantiated and only holds constants.
     */
    private ViewIds() {}
    public static final int count = R.id.count;
    public static final int feedItemContent = R.id.feedItemContent;
    public static final int feedItemDescription = R.id.feedItemDescription;
    public static final int feedItemHeader = R.id.feedItemHeader;
    public static final int feedItemHeaderDate = R.id.feedItemHeaderDate;
    public static final int feedItemHeaderIcon = R.id.feedItemHeaderIcon;
    public static final int feedItemHeaderText = R.id.feedItemHeaderText;
    public static final int feedItemTitle = R.id.feedItemTitle;
    public static final int feed_item_clip = R.id.feed_item_clip;
    public static final int feed_item_footer = R.id.feed_item_footer;
    public static final int feed_item_image = R.id.feed_item_image;
    public static final int feed_item_share = R.id.feed_item_share;
    public static final int feed_item_video_icon = R.id.feed_item_video_icon;
    public static final int feed_item_view_layout = R.id.feed_item_view_layout;
    /**
     * image equals R.id.image, the same id KidItemBinding looks up for its picture.
     */
    public static final int image = R.id.image;
    public static final int text = R.id.text;
    public static final int unit = R.id.unit;
}
