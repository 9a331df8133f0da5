package com.renneza.ui.mypage

import androidx.recyclerview.widget.RecyclerView
import app.packagedetail.PackageDetailFragment
import com.renneza.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import testing.StoreJobs

class RecentPackagesJobTest : StoreJobs() {

    /** J27: packages whose detail was seen are listed on the recent page, the last one first. */
    @Test
    fun seenPackagesAreListedLastFirst() {
        val main = main().also { mainActivity = it }
        for (id in listOf(402, 404)) {
            PackageDetailFragment.open(mainActivity, id)
            val d = next()
            until("detail $id") { texts(d.window.decorView).any { it.isNotEmpty() && it in setOf("Color math kit", "First words picture book") } }
        }
        MyPageNavigator(main).openRecentVisitsPage()
        val a = next()
        val list = a.findViewById<RecyclerView>(R.id.process_list)
        until("recent list") { texts(list) .containsAll(listOf("First words picture book", "Color math kit")) }
        val shown = texts(list)
        assertEquals(listOf("First words picture book", "Color math kit"), shown.filter { it == "First words picture book" || it == "Color math kit" })
    }
}
