/*
 * Opens two package details in turn, then the recent-visits page, and checks that its rows list
 * the most recently seen package first; each step waits on a visible result before going on.
 */
package com.renneza.ui.mypage

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.packagedetail.PackageDetailFragment
import com.renneza.R
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.StoreJobs

class RecentPackagesJobTest : StoreJobs() {

    /** Packages whose detail was seen are listed on the recent page, the last one first. */
    @Test
    fun seenPackagesAreListedLastFirst() {
        mainActivity = main()
        for (id in listOf(402, 404)) {
            PackageDetailFragment.open(mainActivity, id)
            val d = next()
            until("detail $id") { d.findViewById<TextView>(R.id.titleText2)?.text?.isNotEmpty() == true }
        }
        MyPageNavigator(mainActivity).openRecentVisitsPage()
        val a = next()
        var list: RecyclerView? = null
        // This reads as (childCount ?: 0) >= 2, so the wait ends once both rows are laid out.
        until("recent rows") { a.findViewById<RecyclerView>(R.id.process_list)?.also { list = it }?.childCount ?: 0 >= 2 }
        // Package 404 was seen last, so the titles are expected in the order 404, then 402.
        assertEquals(listOf("First words picture book", "Color math kit"), (0..1).map { list!!.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })
    }
}
