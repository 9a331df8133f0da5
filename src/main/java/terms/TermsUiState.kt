package terms

import state.ObservableValue
import java.util.EnumSet

/**
 * Read-only view; the implementation backs these properties with mutable observables.
 */
interface TermsUiState {
    val checkedTypes: ObservableValue<EnumSet<TermsType>>
    val allChecked: ObservableValue<Boolean>
    val items: List<TermsUiListItem>
}
