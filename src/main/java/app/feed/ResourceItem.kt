/*
 * Base for rows drawn from an icon and title resource plus a link.
 */
package app.feed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

abstract class ResourceItem(
  @DrawableRes
  val iconRes: Int,
  @StringRes
  val titleRes: Int,
  open val link: String
) : DiffableItem {
  /**
   * Matches any ResourceItem, even across different subclasses such as Printable.
   */
  override fun areItemsTheSame(other: DiffableItem): Boolean = other is ResourceItem
  /**
   * Equality here comes from the subclass, e.g. a data class comparing its fields.
   */
  override fun areContentsTheSame(other: DiffableItem) = other == this
}
