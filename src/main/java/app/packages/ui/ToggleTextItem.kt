/*
 * Expandable row data; ToggleTextDelegate writes open in place on each tap.
 */
package app.packages.ui

data class ToggleTextItem(
    val title: String,
    val text: CharSequence,
    var open: Boolean,
)
