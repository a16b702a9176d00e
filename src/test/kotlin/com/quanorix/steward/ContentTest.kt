/*
 * Drives the news, joke and day-in-history screens against the stub server using AppTest's
 * helpers. Each test starts a screen, waits on the main looper for answers, then reads rows from
 * the adapter or texts from the views. The tests cover paging, refresh, failed and late answers,
 * feed ad placement, row types and opening a tapped item.
 */
package com.quanorix.steward

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.webkit.WebView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.raldarel.translation.DailyListAct
import com.raldarel.translation.NewsAct
import com.raldarel.translation.NewsFragment
import com.raldarel.translation.ad.AdSdk
import com.raldarel.translation.model.News
import com.raldarel.translation.widget.MyMultiTypeDelegate
import com.raldarel.translation.widget.NewsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ContentTest : AppTest() {
    /**
     * AdSdk is one shared instance, so ads switched off in a test would stay off in the next.
     */
    @After
    fun adsOpen() {
        AdSdk.getInstance().adOpen = true
    }

    /**
     * Moves the main looper's clock on by whole seconds so that delayed main-thread work comes
     * due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * pictures 3 fills all three thumbnails, and any other count fills only the first.
     */
    private fun news(title: String, pictures: Int = 1) = News("", title, "", "", "", "/news/$title", "a",
        if (pictures == 3) "b" else null, if (pictures == 3) "c" else null, 0, null)

    private fun rows(list: RecyclerView) = (list.adapter as NewsAdapter).getList()

    @Test
    fun headlinesRefreshLoadMoreWithFeedAdsAndOpenAPage() {
        val activity = start<NewsAct>()
        val list = activity.findViewById<RecyclerView>(R.id.skill_list)
        waitUntil { list.adapter?.itemCount == 12 }
        assertEquals("国产家电全面接入智能家居平台", rows(list)[0].title)
        idle(1)
        // The three feed ads stand before every fourth headline, so 12 headlines become ad, 4, ad,
        // 4, ad, 4: the ads sit at 0, 5 and 10, for 15 rows.
        assertEquals(listOf(0, 5, 10), rows(list).indices.filter { rows(list)[it].type == 3 })
        assertEquals(15, rows(list).size)
        assertEquals(R.id.title2, find(list, "冬季供暖开始，专家提醒室内保持通风")!!.id)
        val layout = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        layout.autoLoadMore()
        waitUntil { rows(list).size == 30 }
        // Page two again gets three ads. Its first headline sits at 16, right after the ad at 15.
        assertEquals("空气净化器新国标实施", rows(list)[16].title)
        assertEquals(listOf(0, 5, 10, 15, 20, 25), rows(list).indices.filter { rows(list)[it].type == 3 })
        AdSdk.getInstance().adOpen = false
        idle(3)
        layout.autoRefresh()
        // With ads off, a refresh gives back the bare 12 headlines, and waiting again shows that
        // no ads come in late.
        waitUntil { rows(list).size == 12 }
        idle(3)
        assertEquals(12, rows(list).size)
        tap(list, "国产家电全面接入智能家居平台")
        val page = next(activity)
        assertTrue(texts(screen(page)).contains("国产家电全面接入智能家居平台"))
        assertEquals(rows(list)[0].url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        activity.findViewById<View>(R.id.qmui_topbar_item_left_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedOrLateAnswersLeaveTheListsAsTheyWereAndAFailedPageIsAskedForAgain() {
        // A crash fails the test (AppTest).
        AdSdk.getInstance().adOpen = false
        // Held requests let both screens finish setup before any answer. The single trigger then
        // fails them all with the server's 404.
        val held = holdRequests()
        serverFails()
        val activity = start<NewsAct>()
        val jokes = start<JokeListAct>()
        held.triggerActions()
        idle(3)
        val list = activity.findViewById<RecyclerView>(R.id.skill_list)
        assertEquals(0, list.adapter?.itemCount ?: 0)
        assertEquals(0, jokes.findViewById<RecyclerView>(R.id.joke_list).adapter!!.itemCount)
        val layout = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        serverWorks()
        layout.autoRefresh()
        // Triggering inside the wait releases each request as soon as the refresh issues it.
        waitUntil { held.triggerActions(); rows(list).size == 12 }
        idle(3)
        serverFails()
        layout.autoLoadMore()
        idle(1)
        held.triggerActions()
        idle(3)
        // A failed load-more keeps the 12 rows. The next load-more must fetch page two again, and
        // its first headline lands at 12.
        assertEquals(12, rows(list).size)
        serverWorks()
        layout.autoLoadMore()
        waitUntil { held.triggerActions(); rows(list).size > 12 }
        assertEquals("空气净化器新国标实施", rows(list)[12].title)
        // This screen is destroyed while its request is still held and gets the answer afterwards;
        // AppTest fails the test if that crashes.
        Robolectric.buildActivity(NewsAct::class.java).setup().pause().stop().destroy()
        held.triggerActions()
        idle(1)
    }

    @Test
    fun feedAdsStandBeforeEveryFourthHeadlineWhileTheyLastAndSetTheRowType() {
        var ads: List<TTNativeExpressAd> = emptyList()
        AdSdk.getInstance().loadFeed(start<NewsAct>(), true, object : AdSdk.OnAdListInterface {
            override fun onAd(list: List<TTNativeExpressAd>) {
                // Keeping only two ads shows where placement goes once the ads run out.
                ads = list.take(2)
            }
        })
        val fragment = NewsFragment().apply { adList = ads }
        val mixed = fragment.insertAd((0..9).map { news("$it") })
        // Ads go before headlines 0 and 4; after the second ad the remaining headlines follow with
        // none between them.
        assertEquals(listOf("ad", "0", "1", "2", "3", "ad", "4", "5", "6", "7", "8", "9"), mixed.map { if (it!!.type == 3) "ad" else it.title })
        assertEquals(ads, mixed.filter { it!!.type == 3 }.map { it!!.adInfo })
        assertEquals(emptyList<News?>(), fragment.insertAd(null))
        val delegate = MyMultiTypeDelegate()
        val rows = listOf(news("0", 3), news("1", 3), news("2"), news("3", 3), news("4"), news("5", 3), news("6"), news("7", 3).copy(adInfo = ads[0]))
        // The ad row is type 3 even though it also has three pictures. The other values pin the
        // delegate's choice row by row.
        assertEquals(listOf(1, 1, 1, 2, 1, 1, 1, 3), rows.indices.map { delegate.getItemType(rows, it) })
    }

    @Test
    fun jokesRefreshAndLoadTheNextPages() {
        val activity = start<JokeListAct>()
        val list = activity.findViewById<RecyclerView>(R.id.joke_list)
        val layout = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        waitUntil { list.adapter?.itemCount == 10 }
        assertEquals("老师问：你为什么上课睡觉？学生说：因为下课要去玩。", texts(list)[0])
        // Pages hold 10 jokes and the third page has 7, so the stub serves 27 in all.
        for (size in listOf(20, 27)) {
            idle(3)
            layout.autoLoadMore()
            waitUntil { list.adapter?.itemCount == size }
        }
        idle(3)
        // A refresh drops back to the first 10, and the next load-more gets 20, so a refresh also
        // resets the page.
        layout.autoRefresh()
        waitUntil { list.adapter?.itemCount == 10 }
        idle(3)
        layout.autoLoadMore()
        waitUntil { list.adapter?.itemCount == 20 }
    }

    @Test
    fun eventsOfADayOpenTheirDetailsWithOrWithoutAPicture() {
        val activity = start<DailyListAct>(Intent().putExtra(DailyListAct.DATE, "12/17"))
        val list = activity.findViewById<RecyclerView>(R.id.date_list)
        waitUntil { list.adapter?.itemCount == 3 }
        assertTrue(texts(screen(activity)).containsAll(listOf("12/17", "莱特兄弟完成首次有动力飞行", "阿兹特克太阳石出土")))
        // The first event has a picture and shows the cover. The second has none and hides it.
        for ((title, picture) in listOf("莱特兄弟完成首次有动力飞行" to View.VISIBLE, "阿兹特克太阳石出土" to View.GONE)) {
            tap(list, title)
            val detail = next(activity)
            waitUntil { texts(screen(detail)).contains(title) }
            assertTrue(texts(screen(detail)).any { it.contains("12月17日") })
            assertEquals(picture, detail.findViewById<ImageView>(R.id.iv_cover).visibility)
        }
    }
}
