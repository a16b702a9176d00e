/*
 * Binds one day's events to the shared text row, with the title above the date.
 */
package com.raldarel.translation.widget

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldarel.translation.DailyDetailActivity
import com.raldarel.translation.R
import com.raldarel.translation.model.DailyEvent

/**
 * The events of a day; a tap opens the event's details.
 */
class DailyAdapter : BaseQuickAdapter<DailyEvent, BaseViewHolder>(R.layout.item_text) {
    override fun convert(holder: BaseViewHolder, item: DailyEvent) {
        holder.setText(R.id.title, item.title).setText(R.id.time, item.date)
        holder.itemView.setOnClickListener {
            // The listener is set again on each bind, so a recycled row opens the event it now
            // shows. The id may be null.
            context.startActivity(Intent(context, DailyDetailActivity::class.java).putExtra(DailyDetailActivity.E_ID, item.e_id))
        }
    }
}
