/*
 * Sealed base giving ad cards a shared private id and title.
 */
package app.feed

sealed class TitledItem(
  private val id: Int,
  open val title: String
): DiffableItem
