/*
 * Shows a list of Brand items in a RecyclerView, inflating one item_brand row per position and
 * handing each Brand to a BrandHolder to fill in.
 */
package com.raldarel.translation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldarel.translation.model.Brand

class BrandAdapter(var list: List<Brand>?) :
    RecyclerView.Adapter<BrandHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_brand, parent, false)
        return BrandHolder(v)
    }

    override fun onBindViewHolder(holder: BrandHolder, position: Int) {
        holder.setData(list!![position])
    }

    /**
     * A null list counts as zero rows, so the non-null assertion in onBindViewHolder is reached
     * only once a list is set.
     */
    override fun getItemCount(): Int = if (list == null) 0 else list!!.size
}
