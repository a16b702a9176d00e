/*
 * Shows a paged news feed fetched over HTTP in a pull-to-refresh list, with native feed ads mixed
 * in. onViewCreated sets up the list and the refresh and load-more gestures, then calls loadData
 * for page 1; loadMore fetches the next page and appends it. Each load also asks AdSdk for feed
 * ads, and the ad callback replaces adList. One second after the news arrives, a posted task runs
 * insertAd to rebuild the rows with ad entries from whatever ads have arrived by then. Both loads
 * share the page counter and adList, and requests are cleared when the view is destroyed.
 */
package com.raldarel.translation

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qmuiteam.qmui.widget.QMUITopBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.raldarel.translation.ad.AdSdk
import com.raldarel.translation.model.News
import com.raldarel.translation.model.NewsData
import com.raldarel.translation.utils.UrlConst
import com.raldarel.translation.widget.NewsAdapter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

import rxhttp.wrapper.param.RxHttp

/**
 * Given a new native ad loader from the ad manager each time the fragment's view is created.
 */
internal var mTTAdNative: TTAdNative? = null

class NewsFragment : Fragment() {

    /**
     * Replaced by a new instance on each successful loadData; loadMore and the delayed ad tasks
     * read this field when they run, not when they are scheduled.
     */
    var adapter: NewsAdapter? = null
    var needInset: Boolean = false
    /**
     * Number of the last requested page: reset to 1 by loadData, raised by loadMore, and lowered
     * again if that load fails.
     */
    var page: Int = 1
    /**
     * Replaced whole by each ad callback rather than appended to, so insertAd sees only the latest
     * batch; while it is still empty, insertAd adds no ads.
     */
    var adList: List<TTNativeExpressAd> = ArrayList()
    /** The requests under way; their answers look up the view, so they go with it. */
    private val requests = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        return inflater.inflate(
            R.layout.news_layout, container, false
        )
    }

    /**
     * The ads arrive later through the callback, so adList may still hold the previous batch when
     * the news answer comes.
     */
    private fun loadListAd() {
        AdSdk.getInstance().loadFeed(
            activity,
            true,
            object : AdSdk.OnAdListInterface {
                override fun onAd(list: List<TTNativeExpressAd>) {
                    this@NewsFragment.adList = list
                }
            }
        )
    }

    // Puts an ad entry before every fourth news item while loaded ads remain
    internal fun insertAd(list: List<News?>?): List<News?> {
        val arrayList: MutableList<News?> = ArrayList<News?>()
        // adIndex counts ad slots, not ads placed, and rises at each slot even when no ad fills
        // it. With 10 news and 2 ads, the slots at indices 0, 4 and 8 take ad 0, ad 1 and nothing,
        // giving ad, 4 news, ad, 6 news.
        var adIndex: Int = 0
        // A null list gives an empty result.
        if (list != null) {
            var index: Int = 0
            for (news in list) {
                if (index % 4 == 0) {
                    if (this.adList.size > adIndex) {

                        // Ad entry with empty text fields, the value 3 and the ad object itself as
                        // the last argument.
                        val adNews: News =
                            News("", "", "", "", "", "", "", "", "", 3, this.adList[adIndex])
                        arrayList.add(adNews)
                    }
                    adIndex++
                }
                arrayList.add(news)
                index++
            }
        }

        return arrayList
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<QMUITopBar>(R.id.top_bar).setTitle("头条")
        // Only when hosted by NewsAct does the top bar get a back button, which finishes the
        // activity.
        if (activity is NewsAct) {
            val imageButton =
                requireView().findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton()
            imageButton.setImageResource(R.drawable.back)
            imageButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    requireActivity().finish()
                }

            })
        }
        requireView().findViewById<RecyclerView>(R.id.skill_list).layoutManager =
            LinearLayoutManager(context)

        // Starts empty so the list has an adapter before the first answer arrives.
        adapter = NewsAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.skill_list).adapter = adapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshlayout: RefreshLayout) {
                    loadData()
                    // Closes the refresh indicator after 2000 ms, whatever the request's outcome;
                    // the load-more indicator below works the same way.
                    refreshlayout.finishRefresh(2000)
                }
            }
            )
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener(object :
                OnLoadMoreListener {
                override fun onLoadMore(refreshlayout: RefreshLayout) {
                    loadMore()

                    refreshlayout.finishLoadMore(2000)
                }
            })
        // The first page is fetched as soon as the view exists.
        loadData()
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so requests made after the view is
        // created again are still tracked.
        requests.clear()
        super.onDestroyView()
    }


    private fun loadData() {

        // A refresh always restarts from page 1 and asks for a fresh ad batch before the news
        // request goes out.
        page = 1
        loadListAd()
        // The answer is parsed into NewsData and delivered on the main thread, where the adapter
        // and views may be touched.
        RxHttp.get(
            UrlConst.server("https://v.juhe.cn") + "/toutiao/index?type=&page=" + page + "&page_size=12&is_filter=&key=YOUR_JUHE_API_KEY",
        )
            .asClass(NewsData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<NewsData> {
                override fun accept(data: NewsData) {
                    // A new adapter holding only page 1 replaces the old one, so a refresh drops
                    // all pages loaded before.
                    adapter = NewsAdapter(data.result.data)

                    requireView().findViewById<RecyclerView>(R.id.skill_list).adapter = adapter

                    val isAdOpen: Boolean =
                        AdSdk.getInstance().isAdOpen(this@NewsFragment.activity)
                    if (isAdOpen) {
                        // After 1000 ms the same page is set again with ad entries from insertAd;
                        // ads that arrive after that moment are not shown for this page.
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                adapter?.setList(
                                    this@NewsFragment.insertAd(data.result.data) as MutableList<News>
                                )
                            }

                        }, 1000)

                    }
                }
            }, {
                // A failed load leaves the list as it was.
            }).let { requests.add(it) }
    }

    private fun loadMore() {

        // Raised before the request so that the URL asks for the next page.
        page++
        loadListAd()
        RxHttp.get(
            UrlConst.server("https://v.juhe.cn") + "/toutiao/index?type=&page=" + page + "&page_size=12&is_filter=&key=YOUR_JUHE_API_KEY",
        )
            .asClass(NewsData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<NewsData> {
                override fun accept(data: NewsData) {
                    // The plain rows are appended first so the page shows at once; the delayed
                    // task then swaps them for the version with ads.
                    adapter?.addData(data.result.data)
                    val isAdOpen: Boolean =
                        AdSdk.getInstance().isAdOpen(this@NewsFragment.activity)
                    if (isAdOpen) {
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                // Replaces the page's plain rows with the same news plus ad entries.
                                adapter?.setList(adapter!!.data.filter { it !in data.result.data } +
                                    this@NewsFragment.insertAd(data.result.data) as MutableList<News>
                                )

                            }


                        }, 1000)

                    }

                }
            }, {
                // The next load-more asks again for the page that failed.
                page--
            }).let { requests.add(it) }
    }


}
