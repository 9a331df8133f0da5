/*
 * Ad card listing several package offers under one title.
 */
package app.feed

data class NativeAdPackageItem(
  private val id: Int,
  override val title: String,
  val items: List<PackageItem2>
) : TitledItem(
  id = id,
  title = title,
) {
  /**
   * Plain data for one offer; equality covers all five fields.
   */
  data class PackageItem2(
    val id: Int,
    val imageUrl: String,
    val title: String,
    val discount: String,
    val price: String
  )
}
