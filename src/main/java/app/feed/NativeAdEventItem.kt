/*
 * Ad event card; diffs by class, compares contents via data-class equality.
 */
package app.feed

data class NativeAdEventItem(
  private val id: Int,
  override val title: String,
  val imageUrl: String,
  val url: String
) : TitledItem(
  id = id,
  title = title,
)
