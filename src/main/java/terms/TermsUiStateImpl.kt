/*
 * Starts with the built rows, no kinds checked and allChecked false. Both flows are mutable, and
 * nothing here derives one flow from the other.
 */
package terms

import kotlinx.coroutines.flow.MutableStateFlow
import java.util.EnumSet

class TermsUiStateImpl(
    override val items: List<TermsUiListItem> = TermsItems.buildItems(),
    override val allChecked: MutableStateFlow<Boolean> = MutableStateFlow(false),
    override val checkedTypes: MutableStateFlow<EnumSet<TermsType>> = MutableStateFlow(java.util.EnumSet.noneOf(TermsType::class.java)),
) : TermsUiState
