/*
 * Tests the screens reached from the home and mine tabs, and the feedback and discover activities:
 * tips, appliance knowledge, about, privacy, update check, cache clearing, sharing and the
 * discover grid. back() leaves a screen through its top bar, webPage() checks a page opened from
 * another screen and then closes it, and tab() switches the bottom navigation and returns the
 * fragment container.
 */
package com.quanorix.steward

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quanorix.steward.ir.BrandIndex
import com.quanorix.steward.ir.IndexDao
import com.raldarel.translation.FeedbackActivity
import com.raldarel.translation.FindActivity
import com.raldarel.translation.MainActivity
import com.raldarel.translation.WebPage
import com.raldarel.translation.utils.UrlConst
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class ScreensTest : AppTest() {
    private fun back(activity: Activity): Boolean {
        activity.findViewById<View>(R.id.qmui_topbar_item_left_back).performClick()
        return activity.isFinishing
    }

    /**
     * The shadow WebView records the last URL passed to it, so the link is checked without loading
     * the page.
     */
    private fun webPage(from: Activity, title: String, link: String) {
        val page = next(from)
        assertTrue(page is WebPage && texts(screen(page)).contains(title))
        assertEquals(link, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertTrue(back(page))
    }

    /**
     * Idling the main looper lets the fragment switch take effect before the container is
     * returned.
     */
    private fun tab(main: MainActivity, item: Int): FrameLayout {
        main.findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = item
        ShadowLooper.idleMainLooper()
        return main.findViewById(R.id.fragment_content)
    }

    @Test
    fun homeShortcutsOpenTipsHistoryAndTipsOfAppliancesThatOpenTheirPage() {
        val main = start<MainActivity>()
        main.findViewById<View>(R.id.banner).performClick()
        val tip = next(main)
        assertTrue(texts(screen(tip)).contains("使用说明"))
        assertTrue(back(tip))
        tap(screen(main), "家电知识")
        val skills = next(main)
        assertEquals(listOf("家电知识", "空调省电的五个小窍门", "2020-06-18"), texts(screen(skills)).take(3))
        tap(screen(skills), "电视遥控失灵怎么办")
        webPage(skills, "电视遥控失灵怎么办", "file:///android_asset/skill.html#tv")
        assertTrue(back(skills))
        // This shortcut switches the bottom navigation to the history tab instead of starting a
        // screen.
        tap(screen(main), "我的遥控")
        assertEquals(R.id.menu2, main.findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId)
    }

    @Test
    fun mineTabItems() {
        val main = start<MainActivity>()
        // Both calls return the same fragment_content container, so history and mine are one view,
        // and each lookup in it sees whichever tab is shown at that moment.
        val history = tab(main, R.id.menu2)
        val mine = tab(main, R.id.menu5)
        assertTrue(texts(mine).containsAll(listOf("全能遥控", "广告")))
        tap(mine, "关于我们")
        assertTrue(texts(screen(next(main))).containsAll(listOf("关于我们", "当前版本: v1.0.0")))
        tap(mine, "隐私与政策")
        webPage(main, "隐私与政策", UrlConst.getAppPrivacy())
        tap(mine, "意见反馈")
        assertTrue(next(main) is FeedbackActivity)
        tap(mine, "检查更新")
        assertTrue(texts(dialog()).contains("检查中..."))
        // A second of idle time lets the update check finish and show its toast.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("当前为最新版本", toast())
        // A remote saved before clearing the cache must still be listed afterwards, on the history
        // tab.
        IndexDao(context).add(BrandIndex().apply { id = 7; brandName = "卧室空调"; categoryId = 1; icon = R.drawable.icon1 })
        tap(mine, "清理缓存")
        assertTrue(texts(dialog()).contains("清理中..."))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("清理成功", toast())
        tab(main, R.id.menu2)
        assertEquals(listOf("卧室空调"), texts(history.findViewById<RecyclerView>(R.id.history_list)))
        tab(main, R.id.menu5)
        tap(mine, "分享应用")
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("应用市场搜索《全能遥控》下载体验", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun feedbackNeedsBothFields() {
        val activity = start<FeedbackActivity>()
        val tips = context.getString(R.string.submit_tips)
        // Three cases with an empty field must give submit_tips; only both fields filled gives
        // submit_success.
        for ((feedback, contact, answer) in listOf(Triple("", "", tips), Triple("很好用", "", tips), Triple("", "12345", tips),
                Triple("很好用", "12345", context.getString(R.string.submit_success)))) {
            activity.findViewById<EditText>(R.id.feedback_edit_feedback).setText(feedback)
            activity.findViewById<EditText>(R.id.feedback_edit_qq).setText(contact)
            tap(screen(activity), "提交")
            assertEquals(answer, toast())
        }
    }

    @Test
    fun discoverShowsTheBundledItemsInTwoColumns() {
        val activity = start<FindActivity>()
        val grid = activity.findViewById<RecyclerView>(R.id.skill_list)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("发现", "节能空调选购指南", "电视画面设置技巧", "冬季取暖安全须知", "智能家居入门"), texts(screen(activity)))
        tap(grid, "冬季取暖安全须知")
        webPage(activity, "冬季取暖安全须知", "file:///android_asset/find.html#heat")
        assertTrue(back(activity))
    }
}
