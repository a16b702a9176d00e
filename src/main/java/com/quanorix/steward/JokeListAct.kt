/*
 * Shows a paged joke list with pull-to-refresh and load-more. Every request sends the same time,
 * the screen's launch moment in Unix seconds, so later pages stay anchored to one point. A refresh
 * resets to page 1 and replaces the list, while load-more asks for the next page and appends it.
 */
package com.quanorix.steward

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.widget.QMUITopBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quanorix.steward.widget.JokeAdapter
import com.raldarel.translation.kt.Api

class JokeListAct : AppCompatActivity() {
    /**
     * Starts at 0, but loadData sets it to 1 before the first request, so load-more asks for page
     * 2, then 3, and so on.
     */
    var page = 0
    var time = ""
    lateinit var adapter: JokeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_act_joke_list)
        findViewById<RecyclerView>(R.id.joke_list).layoutManager = LinearLayoutManager(this)
        adapter = JokeAdapter()
        findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBar>(R.id.top_bar).setTitle("经典笑话")
        findViewById<RecyclerView>(R.id.joke_list).adapter = adapter
        // Milliseconds are divided down to whole seconds, so 12345678 ms becomes "12345".
        time = (System.currentTimeMillis() / 1000).toString()
        loadData()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            loadData()
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            loadMore()
        }
    }

    private fun loadMore() {
        // The page advances before the request is sent.
        page++
        Api.getJokeData(time, page) {
            adapter.addData(it.result.data)
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    private fun loadData() {
        page = 1
        Api.getJokeData(time, page) {
            adapter.setList(it.result.data)
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        }
    }
}
