/*
 * Describes a spacer row whose height comes from a dimension resource.
 */
package app.packages.ui

import androidx.annotation.DimenRes

data class Filler(@DimenRes val heightDimenId: Int)
