/*
 * Shows the saved remotes in one HistoryAdapter and reloads them from the database when the view
 * is made and on each RefreshEvent.
 */
package com.raldarel.translation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBar
import com.quanorix.steward.ir.IndexDao
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * History tab: the saved remotes, reloaded on every RefreshEvent.
 */
class HistoryFragment : Fragment() {
    /**
     * Kept for the fragment's whole life, so a recreated view reuses it and a refresh can land
     * while no view is shown.
     */
    private val adapter = HistoryAdapter(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate to onDestroy, so events arrive only while the fragment is
        // attached and requireContext in load holds.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<QMUITopBar>(R.id.top_bar).setTitle("我的遥控")
        view.findViewById<RecyclerView>(R.id.history_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@HistoryFragment.adapter
        }
        load()
    }

    /**
     * MAIN delivers on the main thread whatever thread posted the event, which the adapter needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshEvent) {
        load()
    }

    private fun load() {
        // Builds a new IndexDao on each call, reads every row at once and hands the whole list to
        // the adapter.
        adapter.refreshData(IndexDao(requireContext()).getAll())
    }
}
