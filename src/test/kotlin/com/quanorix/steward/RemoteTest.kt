/*
 * Drives the remote-control flow under Robolectric, from choosing a brand to using a saved remote.
 * A chosen brand opens AdaptActivity, whose tv_cnt counter steps through the brand's indexes as
 * 不可用 and the ad dialog are tapped. btn_adapt sends one IR pattern and vibrates, and 可用 then 保存
 * stores the index with an AcStatus row and opens the remote screen of the brand's category. A new
 * MainActivity's history tab then lists saved remotes, opens each by category and deletes one on a
 * long press. adapt() is the usual way in, and screenOfCategory holds the screen each category
 * must open.
 */
package com.quanorix.steward

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quanorix.steward.ir.BrandEntity
import com.quanorix.steward.ir.BrandIndex
import com.quanorix.steward.ir.IndexDao
import com.raldarel.translation.BoxActivity
import com.raldarel.translation.FanActivity
import com.raldarel.translation.MainActivity
import com.raldarel.translation.SelectBrandActivity
import com.raldarel.translation.TVActivity
import com.raldarel.translation.model.DatabaseHelp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class RemoteTest : AppTest() {
    /**
     * The hot-brand list on the home screen fills only once the server has answered (it stays
     * empty when the server fails), so the test waits for 格力 before tapping it; the cast fails the
     * test if the tap opened another screen.
     */
    private fun adapt(): AdaptActivity {
        val home = start<MainActivity>()
        waitUntil { find(screen(home), "格力") != null }
        tap(screen(home), "格力")
        return next(home) as AdaptActivity
    }

    /**
     * Reads as current/total with the current index counted from 1, e.g. "1/3" for the first of
     * three; it stays empty for a brand with no index.
     */
    private fun counter(activity: Activity) = activity.findViewById<TextView>(R.id.tv_cnt).text.toString()

    /**
     * The state is read before idling, because a second of idle time lets a short vibration run
     * out, after which the shadow reports false.
     */
    private fun vibrated(activity: Activity): Boolean {
        val vibrating = shadowOf(activity.getSystemService(Vibrator::class.java)).isVibrating
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return vibrating
    }

    /**
     * The id equals the category id, so saved("客厅", 1) gives id 1 and category 1.
     */
    private fun saved(name: String, categoryId: Int) = BrandIndex().apply {
        id = categoryId
        brandName = name
        this.categoryId = categoryId
        icon = R.drawable.icon1
    }

    @Test
    fun hotBrandAdaptsAndSavesARemoteThatHistoryLists() {
        val adapt = adapt()
        assertTrue(texts(screen(adapt)).contains("格力"))
        // The brand starts on the first of three indexes; 不可用 and then watching the ad moves the
        // counter to 2/3.
        waitUntil { counter(adapt) == "1/3" }
        tap(screen(adapt), "不可用")
        assertTrue(texts(dialog()).contains("是否解锁更多数据？"))
        tap(dialog(), "观看广告")
        assertEquals("2/3", counter(adapt))
        // The single pattern sent must equal what IRDecode gives for remote id 2 and key code 0; 2
        // is also the id the saved index must carry below.
        adapt.findViewById<android.view.View>(R.id.btn_adapt).performClick()
        assertTrue(vibrated(adapt))
        assertArrayEquals(net.irext.decode.IRDecode().apply { openBinary(2) }.decodeBinary(2, 0), IrEmitter.sent.single())
        tap(screen(adapt), "可用")
        tap(dialog(), "观看广告")
        assertTrue(texts(dialog()).contains("格力"))
        tap(dialog(), "保存")
        val remote = next(adapt)
        assertTrue(remote is AirCondActivity && adapt.isFinishing)
        assertEquals("格力", texts(screen(remote))[0])
        // Exactly one index and one AcStatus row are stored, the row tied to the index through its
        // primaryId.
        val saved = IndexDao(context).getAll().single()
        assertEquals(2, saved.id)
        val status = DatabaseHelp.getHelp(context).getDao(com.quanorix.steward.ir.AcStatus::class.java).queryForAll().single()
        assertEquals(saved.primaryId, status.remoteId)
        val main = start<MainActivity>()
        main.findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = R.id.menu2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("格力"), texts(main.findViewById<RecyclerView>(R.id.history_list)))
    }

    @Test
    fun indexCounterStopsAtTheLastIndex() {
        val adapt = adapt()
        waitUntil { counter(adapt) == "1/3" }
        repeat(2) {
            tap(screen(adapt), "不可用")
            tap(dialog(), "观看广告")
        }
        assertEquals("3/3", counter(adapt))
        // On the last index, 不可用 gives only a toast: the count of shown dialogs must not grow and
        // the counter stays at 3/3.
        val dialogs = ShadowDialog.getShownDialogs().size
        tap(screen(adapt), "不可用")
        assertEquals("没有找到与你设备匹配的数据库", toast())
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals("3/3", counter(adapt))
    }

    @Test
    fun brandWithoutIndexesOrWhoseIndexesFailToLoadOffersNothing() {
        val brand = BrandEntity().apply { id = 999; name = "无码品牌"; categoryId = 1 }
        // Id 999 is meant to match no index; the first pass runs with the server working, the
        // second calls serverFails first.
        for (fails in listOf(false, true)) {
            if (fails) serverFails()
            val adapt = start<AdaptActivity>(Intent().putExtra(AdaptActivity.DATA, brand))
            waitUntil { !ShadowDialog.getLatestDialog().isShowing }
            assertEquals("", counter(adapt))
            for (button in listOf("不可用", "可用")) {
                tap(screen(adapt), button)
                assertEquals("没有找到与你设备匹配的数据库", toast())
            }
        }
    }

    /** The remote screen of each index-server category, as AdaptActivity opens it on saving. */
    private val screenOfCategory = mapOf(1 to AirCondActivity::class, 2 to TVActivity::class, 5 to BoxActivity::class,
        7 to FanActivity::class, 10 to LightActivity::class, 13 to AirFilterActivity::class)

    @Test
    fun savingOpensTheRemoteScreenOfTheBrandsCategory() {
        // Each brand id is paired with its category, all but category 1, which the first test
        // covers; each brand needs at least one index, since the wait asks for a counter starting
        // with "1/".
        val brands = mapOf(113 to 2, 116 to 5, 118 to 7, 120 to 10, 121 to 13)
        for ((brand, category) in brands) {
            val screen = screenOfCategory.getValue(category)
            val entity = BrandEntity().apply { id = brand; name = "品牌"; categoryId = category }
            val adapt = start<AdaptActivity>(Intent().putExtra(AdaptActivity.DATA, entity))
            waitUntil { counter(adapt).startsWith("1/") }
            tap(screen(adapt), "可用")
            tap(dialog(), "观看广告")
            tap(dialog(), "保存")
            assertEquals(screen.java.name, shadowOf(adapt).nextStartedActivity.component!!.className)
        }
        assertEquals(5, IndexDao(context).getAll().size)
    }

    @Test
    fun historyListsOpensByCategoryAndDeletesOnLongPress() {
        val kinds = screenOfCategory.entries.toList()
        // mapOf keeps insertion order, so 遥控1 to 遥控6 line up with categories 1, 2, 5, 7, 10 and
        // 13, and the i-th tap below expects the i-th category's screen.
        kinds.forEachIndexed { i, (category, _) -> IndexDao(context).add(saved("遥控${i + 1}", category)) }
        val main = start<MainActivity>()
        main.findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = R.id.menu2
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(R.id.history_list)
        assertEquals((1..6).map { "遥控$it" }, texts(list))
        kinds.forEachIndexed { i, (_, kind) ->
            tap(list, "遥控${i + 1}")
            assertEquals(kind.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // The long press goes to the parent of the view showing 遥控3; confirming 删除 leaves 遥控1, 2,
        // 4, 5 and 6.
        find(list, "遥控3")!!.let { (it.parent as android.view.View).performLongClick() }
        assertTrue(texts(dialog()).contains("是否删除这条记录？"))
        tap(dialog(), "删除")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2, 4, 5, 6).map { "遥控$it" }, texts(list))
    }

    @Test
    fun remoteScreensShowTheNameVibrateAndGoBack() {
        // Every screen gets the same category-1 remote as its brand_data extra, whatever its own
        // category.
        val screens = mapOf(AirCondActivity::class to "温度+", TVActivity::class to "频道+", FanActivity::class to "摇头",
            BoxActivity::class to "确定", LightActivity::class to "亮度+", AirFilterActivity::class to "定时")
        for ((kind, key) in screens) {
            val activity = Robolectric.buildActivity(kind.java, Intent(context, kind.java).putExtra("brand_data", saved("客厅", 1))).setup().get()
            assertEquals("客厅", activity.findViewById<TextView>(R.id.dev_name).text.toString())
            tap(screen(activity), key)
            assertTrue(vibrated(activity))
            activity.findViewById<android.view.View>(R.id.iv_back).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun brandListsOfEachKindOpenAdapting() {
        // The first brand expected for BRAND_TYPE 1 to 6, in order; types 3 and 4 both start with
        // 长虹 ChangHong.
        val first = listOf("格力 Gree", "美的 Midea", "长虹 ChangHong", "长虹 ChangHong", "雷士 NVC", "霍尼韦尔 Honeywell")
        val lists = (1..6).map { start<SelectBrandActivity>(Intent().putExtra(SelectBrandActivity.BRAND_TYPE, it)) }
        assertEquals(first, lists.map { texts(it.findViewById<RecyclerView>(R.id.brand_list))[0] })
        tap(screen(lists[5]), first[5])
        assertEquals(first[5], (next(lists[5]) as AdaptActivity).brandData.name)
        assertTrue(lists[5].isFinishing)
        // Without a BRAND_TYPE extra the brand list closes at once.
        assertTrue(start<SelectBrandActivity>().isFinishing)
    }
}
