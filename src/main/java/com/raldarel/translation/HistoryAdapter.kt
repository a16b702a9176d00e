/*
 * Adapts a nullable list of BrandIndex to item_history rows bound by HistoryHolder. refreshData
 * swaps in a whole new list and redraws every row, and getData returns whichever list is currently
 * held.
 */
package com.raldarel.translation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanorix.steward.HistoryHolder
import com.quanorix.steward.ir.BrandIndex

class HistoryAdapter(var list: List<BrandIndex>?) :
    RecyclerView.Adapter<HistoryHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history, parent, false)
        return HistoryHolder(v)
    }

    fun refreshData(newList: List<BrandIndex>?) {
        list = newList
        // Rebinds every row with no per-item change events; a null newList leaves zero rows.
        notifyDataSetChanged()
    }

    fun getData(): List<BrandIndex>? {
        return list
    }

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        holder.setData(list!!.get(position))
    }

    /**
     * A null list yields zero rows, so the !! in onBindViewHolder runs only for a set list.
     */
    override fun getItemCount(): Int = if (list == null) 0 else list!!.size
}
