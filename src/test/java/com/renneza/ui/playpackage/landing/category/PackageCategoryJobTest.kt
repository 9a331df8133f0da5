/*
 * Opens the store tab, takes the "set" category from the list's single FilterCategories row, opens
 * it through the PackageFragment presenter, and checks that the launched activity's list holds
 * exactly packages 401, 405 and 406.
 */
package com.renneza.ui.playpackage.landing.category

import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.StoreJobs

class PackageCategoryJobTest : StoreJobs() {

    /** Tapping a category in the store opens that category's own list. */
    @Test
    fun categoryTapListsOnlyThatCategory() {
        val store = storeTab()
        val sets = rows(store).filterIsInstance<app.filter.FilterCategories>().single().category.first { it.category == "set" }
        fragment(mainActivity, app.packages.ui2.PackageFragment::class.java)!!.presenter.openCategory(sets) // what the chip's tap calls
        val list = next().findViewById<RecyclerView>(R.id.list)
        until("category packages") { packages(list).isNotEmpty() }
        // Sorting the ids makes the check ignore the order the list shows them in.
        assertEquals(listOf(401, 405, 406), packages(list).map { it.id }.sorted())
    }
}
