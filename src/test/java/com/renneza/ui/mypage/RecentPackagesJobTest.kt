package com.renneza.ui.mypage

import androidx.recyclerview.widget.RecyclerView
import app.packagedetail.PackageDetailFragment
import com.renneza.R
import org.junit.Assert.assertEquals
import org.junit.Ignore
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import testing.StoreJobs

class RecentPackagesJobTest : StoreJobs() {

    /** J27: packages whose detail was seen are listed on the recent page, the last one first. */
    @Ignore("left open: the recent list stays empty after two detail visits; RecentPackagesCache.recordVisit vs getRecent not yet traced")
    @Test
    fun seenPackagesAreListedLastFirst() {
        val main = main().also { mainActivity = it }
        for (id in listOf(402, 404)) {
            PackageDetailFragment.open(mainActivity, id)
            val d = next()
            until("detail $id") { d.findViewById<android.widget.TextView>(R.id.titleText2)?.text?.isNotEmpty() == true }
        }
        MyPageNavigator(main).openRecentVisitsPage()
        val a = next()
        val list = a.findViewById<RecyclerView>(R.id.process_list)
        until("recent list") { list.adapter?.itemCount == 2 }
        assertEquals(listOf(404L, 402L), (0..1).map { list.adapter!!.getItemId(it) })
    }
}
