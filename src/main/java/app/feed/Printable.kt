/*
 * Printer resource row with fixed icon and title; equality compares link only.
 */
package app.feed

import com.renneza.R

data class Printable(
	override val link: String
) : ResourceItem(
	iconRes = R.drawable.ic_printer,
	titleRes = R.string.title_printable,
	link = link
)
