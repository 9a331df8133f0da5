/*
 * A no-op setup for SectionHeaderItem view holders: running it binds no data and adds no
 * listeners.
 */
package app.charge.dialog

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

internal object EmptyDelegateInit : (AdapterDelegateViewHolder<SectionHeaderItem>) -> Unit {
    override fun invoke(viewHolder: AdapterDelegateViewHolder<SectionHeaderItem>) {
    }
}
