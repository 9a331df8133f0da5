/*
 * Describes one consent row: its kind, label, optional flag, detail link and labeled description
 * pairs.
 */
package terms

data class TermsUiListItem(
    val type: TermsType,
    val title: String,
    val optional: Boolean = false,
    val moreLink: String = "",
    val descriptions: List<Pair<String, String>> = emptyList(),
)
