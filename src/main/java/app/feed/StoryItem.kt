/*
 * A resource row with a fixed icon and title that differs only by its link; equality and hash use
 * link alone, so two stories with the same link are equal.
 */
package app.feed

import com.renneza.R

class StoryItem(
    override val link: String
) : ResourceItem(
    iconRes = R.drawable.feed_light_ic_player,
    titleRes = R.string.sendbird_Stories,
    link = link
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryItem) return false

        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        return link.hashCode()
    }

    override fun toString(): String {
        return "Story(link=$link)"
    }
}
