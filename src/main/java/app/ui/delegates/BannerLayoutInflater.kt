/*
 * Supplies a LayoutInflater built from the parent's context for the banner delegate.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

object BannerLayoutInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}
