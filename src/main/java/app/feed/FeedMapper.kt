/*
 * Stateless conversions from the REST feed models into list row types, with absent strings
 * replaced by empty text through orEmpty. The four story sections share one private builder and
 * differ only in their ContentType. Plays and growth classes build the same ContentItem shape
 * directly. Card news and comment likes map their data lists element by element. Banners become
 * either a list row or a REST BannerJson with the same six fields.
 */
package app.feed

import com.renneza.rest.model.BannerJson
import com.renneza.rest.model.FeedCardNewsListJson
import com.renneza.rest.model.FeedCommentLikesJson
import com.renneza.rest.model.FeedPlaysJson
import com.renneza.rest.model.FeedStoryJson
import com.renneza.rest.model.HomeJson
import com.renneza.rest.model.feed.FeedBannersJson
import com.renneza.rest.model.growth_class.GrowthSubclassJson

/**
 * Maps the feed JSON of HomeRepository to the rows of the home list. For the ranked sections the
 * rank is the 1-based position, and bottomDivider is false only for the last row.
 */
object FeedMapper {

    /**
     * Each of image and url takes the first non-null value among play, story, test and themePlay,
     * chosen separately for each. For example, a null play image with a story image of "a.png"
     * gives "a.png", even if the url comes from play, and all four null gives an empty string.
     */
    fun feed(item: HomeJson.Item): DiffableItem = FeedContentItem(
        item.id,
        (item.play?.imageUrl ?: item.story?.imageUrl ?: item.test?.imageUrl ?: item.themePlay?.imageUrl).orEmpty(),
        item.categoryName.orEmpty(),
        item.title.orEmpty(),
        item.content.orEmpty(),
        item.displayDate.orEmpty(),
        (item.play?.url ?: item.story?.url ?: item.test?.url ?: item.themePlay?.url).orEmpty()
    )

    fun story(story: FeedStoryJson.StoryJson, index: Int, bottomDivider: Boolean): DiffableItem =
        storyItem(ContentType.BEST_STORIES, story, index, bottomDivider)

    fun commentStory(story: FeedStoryJson.StoryJson, index: Int, bottomDivider: Boolean): DiffableItem =
        storyItem(ContentType.COMMENT_STORIES, story, index, bottomDivider)

    fun popularStory(story: FeedStoryJson.StoryJson, index: Int, bottomDivider: Boolean): DiffableItem =
        storyItem(ContentType.POPULAR_STORIES, story, index, bottomDivider)

    fun recentStory(story: FeedStoryJson.StoryJson, index: Int, bottomDivider: Boolean): DiffableItem =
        storyItem(ContentType.RECENT_STORIES, story, index, bottomDivider)

    /**
     * Plays use the comment-plays section type and the play's name as the title.
     */
    fun play(play: FeedPlaysJson.PlayJson, index: Int, bottomDivider: Boolean): DiffableItem = ContentItem(
        ContentType.COMMENT_PLAYS,
        play.id,
        play.imageUrl.orEmpty(),
        index + 1,
        play.name.orEmpty(),
        play.categoryName.orEmpty(),
        play.url.orEmpty(),
        bottomDivider
    )

    /**
     * Growth classes always pass true for bottomDivider, whatever their position in the list.
     */
    fun growthClass(growthClass: GrowthSubclassJson, index: Int): DiffableItem = ContentItem(
        ContentType.GROWTH_CLASS,
        growthClass.id,
        growthClass.imageUrl.orEmpty(),
        index + 1,
        growthClass.title.orEmpty(),
        growthClass.categoryName.orEmpty(),
        growthClass.url.orEmpty(),
        true
    )

    /**
     * Keeps only the image, name and url; the play's id and category are dropped.
     */
    fun savedPlay(play: FeedPlaysJson.PlayJson): SavedPlaysListItem.Play =
        SavedPlaysListItem.Play(play.imageUrl.orEmpty(), play.name.orEmpty(), play.url.orEmpty())

    /**
     * An absent data list gives an empty row list rather than null.
     */
    fun cardNews(news: FeedCardNewsListJson, age: Int): CardNewsListItem = CardNewsListItem(
        age,
        news.data.orEmpty().map { CardNewsItem(it.id, it.title.orEmpty(), it.imageUrl.orEmpty(), it.url.orEmpty()) },
        false
    )

    /**
     * A null likesCount becomes 0 and a null byMe becomes false, so every like row has concrete
     * values.
     */
    fun commentLikes(likes: FeedCommentLikesJson): CommentLikesItem = CommentLikesItem(
        likes.data.orEmpty().map {
            CommentLikeItem(
                it.id,
                it.title.orEmpty(),
                it.content.orEmpty(),
                it.nickname.orEmpty(),
                it.url.orEmpty(),
                it.likesCount ?: 0,
                it.byMe ?: false
            )
        },
        false
    )

    /**
     * Builds the list row from the six banner fields, with width and height passed through
     * unchanged.
     */
    fun banner(banner: FeedBannersJson.FeedBanner.BannerJson): BannerItem = BannerItem(
        banner.id,
        banner.imageWidth,
        banner.imageHeight,
        banner.imageUrl.orEmpty(),
        banner.text.orEmpty(),
        banner.url.orEmpty()
    )

    /**
     * Copies the same six fields as banner, but into the REST BannerJson type instead of a list
     * row.
     */
    fun popup(banner: FeedBannersJson.FeedBanner.BannerJson): BannerJson = BannerJson(
        banner.id,
        banner.imageWidth,
        banner.imageHeight,
        banner.imageUrl.orEmpty(),
        banner.text.orEmpty(),
        banner.url.orEmpty()
    )

    /**
     * Converts the 0-based index to the displayed rank; for example, index 2 becomes rank 3.
     */
    private fun storyItem(type: ContentType, story: FeedStoryJson.StoryJson, index: Int, bottomDivider: Boolean) = ContentItem(
        type,
        story.id,
        story.imageUrl.orEmpty(),
        index + 1,
        story.title.orEmpty(),
        story.categoryName.orEmpty(),
        story.url.orEmpty(),
        bottomDivider
    )
}
