package app.packages.ui

import com.renneza.rest.model.packages.RollingImage

/**
 * The rolling images at the top of the package detail list. A package without rolling images
 * gets an empty pager.
 */
class RollingImageItem(images: List<RollingImage>?) {
    val images: List<RollingImage> = images.orEmpty()
}

/**
 * The delivery/inquiry row near the end of the package detail list (drawn by ActionItemDelegate).
 */
object DeliveryHeaderItem

/**
 * A divider row of the package detail list (drawn by EmptyItemDelegate).
 */
object DividerItem

/** A vertical gap of the package detail list under the name the detail list uses. */
typealias FillerItem = Filler
