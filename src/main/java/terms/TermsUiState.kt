/*
 * Exposes the consent rows, the set of checked kinds and an all-checked flag as observable state.
 */
package terms

import kotlinx.coroutines.flow.StateFlow
import java.util.EnumSet

interface TermsUiState {
    val checkedTypes: StateFlow<EnumSet<TermsType>>
    val allChecked: StateFlow<Boolean>
    val items: List<TermsUiListItem>
}
