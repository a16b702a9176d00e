/*
 * Checks MainActivity by itself: the home tab's content, each bottom item's tab, survival of a
 * failed or late brand list, and the confirm dialog on back. Tab content is read from
 * fragment_content, whose first text is the shown tab's title.
 */
package com.quanorix.steward

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldarel.translation.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

class StartTest : AppTest() {
    @Test
    fun opensOnHomeAndEachBottomItemShowsItsTab() {
        val activity = start<MainActivity>()
        val content = activity.findViewById<FrameLayout>(R.id.fragment_content)
        waitUntil { texts(content).containsAll(listOf("空调遥控", "2026年12月", "我的遥控", "家电知识", "格力")) }
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_bar)
        // The list ends on menu1, so the home tab is selected again after the other four.
        for ((item, title) in listOf(R.id.menu2 to "我的遥控", R.id.menu3 to "头条", R.id.menu4 to "家电知识", R.id.menu5 to "全能遥控", R.id.menu1 to "空调遥控")) {
            nav.selectedItemId = item
            waitUntil { texts(content).first() == title }
        }
    }

    @Test
    fun homeOutlivesAFailedBrandListAndOneThatAnswersAfterItCloses() {
        // A crash fails the test (AppTest).
        val held = holdRequests()
        serverFails()
        val home = start<MainActivity>()
        // Releasing the held requests only now makes the failed brand list arrive after the home
        // is up; the second home gets a working server but is destroyed before the next release,
        // so its answer comes after it closed.
        held.triggerActions()
        ShadowLooper.idleMainLooper()
        assertTrue(texts(screen(home)).containsAll(listOf("空调遥控", "热门空调品牌")))
        assertTrue(home.findViewById<RecyclerView>(R.id.hot_brand_list).adapter.let { it == null || it.itemCount == 0 })
        serverWorks()
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        held.triggerActions()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun backAsksBeforeLeaving() {
        val activity = start<MainActivity>()
        activity.onBackPressed()
        assertTrue(texts(dialog()).contains("是否要退出当前应用？"))
        tap(dialog(), "取消")
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        tap(dialog(), "退出")
        assertTrue(activity.isFinishing)
    }
}
