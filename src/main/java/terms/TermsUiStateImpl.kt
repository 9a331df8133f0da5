package terms

import state.MutableObservableValue
import state.RelatedPackagesHeader
import java.util.EnumSet

/**
 * Defaults are evaluated per instance, so each gets its own item list and observables, starting
 * with nothing checked.
 */
class TermsUiStateImpl(
    override val items: List<TermsUiListItem> = TermsItems.buildItems(),
    override val allChecked: MutableObservableValue<Boolean> = RelatedPackagesHeader.create(false),
    override val checkedTypes: MutableObservableValue<EnumSet<TermsType>> = RelatedPackagesHeader.create(java.util.EnumSet.noneOf(TermsType::class.java)),
) : TermsUiState
