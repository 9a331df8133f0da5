package app.state

/**
 * The chosen option, by its index.
 */
data class Choice(val index: Int)

/**
 * Something that holds a current Choice.
 */
interface IntSource {
    val current: Choice
}
