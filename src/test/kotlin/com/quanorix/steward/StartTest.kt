package com.quanorix.steward

import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldarel.translation.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {
    @Test
    fun opensOnHomeAndEachBottomItemShowsItsTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = activity.findViewById<FrameLayout>(R.id.fragment_content)
        waitUntil { texts(content).contains("空调遥控") }
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_bar)
        for ((item, title) in listOf(R.id.menu2 to "我的遥控", R.id.menu3 to "头条", R.id.menu4 to "家电知识", R.id.menu5 to "全能遥控", R.id.menu1 to "空调遥控")) {
            nav.selectedItemId = item
            waitUntil { texts(content).contains(title) }
        }
        println(texts(activity.window.decorView))
        println(activity.getSystemService(android.content.Context.CONSUMER_IR_SERVICE))
    }
}
