package app.packages.ui

object LinkTextDelegates {

    /**
     * Only LinkTextItem entries match; any other list element is left unclaimed by this delegate.
     */
    fun createLinkTextDelegate(): q6.d_2<List<Any>> {
        return r6.d_2(
                LinkBindingInflater,
                { item: Any, _, _ -> item is LinkTextItem },
                { LinkBindingAction.bindLinkText(this) },
                LinkInflaterFactory
        )
    }
}
