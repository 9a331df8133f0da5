/*
 * Drives the home screen state: each time the home model's kids change, the kid list is reset to a
 * fresh ListState and the kid list, banners, today offer and notices are refreshed in turn.
 */
package com.renneza.ui.home

import androidx.lifecycle.ViewModel
import com.renneza.rest.model.APIResult
import kotlinx.coroutines.flow.distinctUntilChangedBy
import ke.ListState

internal class HomeViewModel : ViewModel() {

    /**
     * Handler that drops an APIResult without acting on it.
     */
    private val ignoreResult: (APIResult) -> Unit = {}

    private val ignoreError: (Throwable) -> Unit = {}

    init {
        safeLaunch {
            // Rebuild the home sections only when the kid list itself changes
            homeModelFlow
                .distinctUntilChangedBy { it.kids }
                .collect { model ->
                    setState(
                        HomeState(
                            profile = state.profile,
                            header = state.header,
                            settings = state.settings,
                            kidListState = ListState(),
                            notifications = state.notifications
                        )
                    )
                    // The kid list state is set before these refreshes run, and this refresh gets
                    // the model whose kids just changed.
                    runUpdateKidList(model)
                    runUpdateBanners()
                    runUpdateTodayOffer()
                    runUpdateNotices()
                }
        }
    }
}
