/*
 * Builds the adapter delegate for link rows. It claims only LinkTextItem entries, inflates through
 * LinkBindingInflater and LinkInflaterFactory, and passes each holder to LinkBindingAction.
 */
package app.packages.ui

object LinkTextDelegates {

    fun createLinkTextDelegate(): com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<Any>> {
        return com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding<LinkTextItem, Any, app.ui.binding.TextRowBinding>(
                LinkBindingInflater,
                { item: Any, _, _ -> item is LinkTextItem },
                block = { LinkBindingAction.bindLinkText(this) },
                layoutInflater = LinkInflaterFactory
        )
    }
}
