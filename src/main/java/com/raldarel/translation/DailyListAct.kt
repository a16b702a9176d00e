/*
 * Lists the daily events for one date. The DATE extra becomes the top bar title, and a
 * RecyclerView with a vertical LinearLayoutManager gets an empty DailyAdapter. loadEvents then
 * fetches the events for that date and hands the result list to the adapter when the callback
 * fires.
 */
package com.raldarel.translation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBar
import com.raldarel.translation.kt.Api
import com.raldarel.translation.model.DailyData
import com.raldarel.translation.widget.DailyAdapter
import io.reactivex.rxjava3.functions.Consumer

class DailyListAct: AppCompatActivity() {
    companion object {
        const val DATE = "data:date"
    }

    private lateinit var dailyAdapter: DailyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_daily_list)


        findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton().setOnClickListener { finish() }
        // The same DATE extra serves as both the title and the request key in loadEvents.
        findViewById<QMUITopBar>(R.id.top_bar).setTitle(intent.getStringExtra(DATE))

        findViewById<RecyclerView>(R.id.date_list).layoutManager = LinearLayoutManager(this)
        // The adapter must be created and attached before loadEvents runs, because the callback
        // writes into dailyAdapter, and reading a lateinit before it is set throws.
        dailyAdapter = DailyAdapter()
        findViewById<RecyclerView>(R.id.date_list).adapter = dailyAdapter
        loadEvents()
    }

    private fun loadEvents() {
        // The !! makes DATE required; if it is missing, loadEvents throws while the activity is
        // still being created.
        val date = intent.getStringExtra(DATE)!!
        Api.getDailyInfo(date, Consumer<DailyData> {
            dailyAdapter.setList(it.result)
        })
    }

}
