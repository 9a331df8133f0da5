/*
 * Collapsible notice whose open flag flips through toggleOpen and is reported as a change payload.
 */
package app.feed

data class NoticeItem(
	val open: Boolean,
	val text: String
) : DiffableItem {
	companion object {
		const val PAYLOAD_OPEN_CHANGED = "PAYLOAD_OPEN_CHANGED"
	}

	/**
	 * Any NoticeItem replacement yields this payload, whatever field actually differs.
	 */
	override fun getChangePayload(newItem: DiffableItem): Any? = when (newItem) {
		is NoticeItem -> PAYLOAD_OPEN_CHANGED
		else -> super.getChangePayload(newItem)
	}

	/**
	 * Returns a new item; the receiver stays unchanged.
	 */
	fun toggleOpen(): NoticeItem {
		return copy(open = !open)
	}
}
