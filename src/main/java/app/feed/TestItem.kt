/*
 * Same shape as StoryItem with a different fixed icon and title; equality and hash use link alone,
 * and a TestItem never equals a StoryItem even with the same link.
 */
package app.feed

import com.renneza.R

class TestItem(
    override val link: String
) : ResourceItem(
    iconRes = R.drawable.all_light_ic_bookmark,
    titleRes = R.string.sendbird_AsiaArt,
    link = link
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TestItem) return false

        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        return link.hashCode()
    }

    override fun toString(): String {
        return "Test(link=$link)"
    }

}
