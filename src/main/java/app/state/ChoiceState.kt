/*
 * Compose-backed Choice holder whose setCurrent keeps the old value unless the validator accepts
 * the new one.
 */
package app.state

import androidx.compose.runtime.mutableStateOf

class ChoiceState(
    initial: Choice,
    private val validator: (Choice) -> Boolean
) : IntSource {

    private val state = mutableStateOf(initial)

    override val current: Choice
        get() = state.value

    fun setCurrent(choice: Choice) {
        if (validator(choice)) state.value = choice
    }
}
