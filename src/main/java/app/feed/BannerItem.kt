/*
 * Holds one banner's image size, image address, caption and target address, with value equality
 * over all six fields so banners built from the same data compare equal and hash alike.
 */
package app.feed

class BannerItem(
    val id: Int,
    val imageWidth: Int,
    val imageHeight: Int,
    val imageUrl: String,
    val text: String,
    val url: String
) {

    /**
     * Equal only when every field matches, id included; a banner with the same id but a new
     * caption counts as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerItem) return false

        if (id != other.id) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false
        if (imageUrl != other.imageUrl) return false
        if (text != other.text) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Folds the same fields that equals compares with the 31 multiplier, so equal banners always
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + imageWidth
        result = 31 * result + imageHeight
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "BannerItem(id=$id, imageWidth=$imageWidth, imageHeight=$imageHeight, imageUrl=$imageUrl, text=$text, url=$url)"
    }

}
