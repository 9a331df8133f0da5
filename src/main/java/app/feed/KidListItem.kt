/*
 * Row of kids; delegates Collection to items, so size and iteration mirror that list.
 */
package app.feed

data class KidListItem(
	val items: List<Kid> = listOf()
) : DiffableItem, Collection<KidListItem.Kid> by items {

	data class Kid(
		val id: Int,
		val image: String,
		val name: String,
		val age: String
	)
}
