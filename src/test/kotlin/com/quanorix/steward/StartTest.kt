package com.quanorix.steward

import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldarel.translation.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun opensOnHomeAndEachBottomItemShowsItsTab() {
        val activity = start<MainActivity>()
        val content = activity.findViewById<FrameLayout>(R.id.fragment_content)
        waitUntil { texts(content).containsAll(listOf("空调遥控", "2026年12月", "我的遥控", "家电知识", "格力")) }
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_bar)
        for ((item, title) in listOf(R.id.menu2 to "我的遥控", R.id.menu3 to "头条", R.id.menu4 to "家电知识", R.id.menu5 to "全能遥控", R.id.menu1 to "空调遥控")) {
            nav.selectedItemId = item
            waitUntil { texts(content).first() == title }
        }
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
