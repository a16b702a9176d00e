/*
 * Binds each joke to the shared text row: its content as the title and its update time as the
 * second line.
 */
package com.quanorix.steward.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanorix.steward.R
import com.quanorix.steward.kt.Joke

class JokeAdapter : BaseQuickAdapter<Joke, BaseViewHolder>(R.layout.item_text) {
    override fun convert(holder: BaseViewHolder, item: Joke) {
        holder.setText(R.id.title, item.content).setText(R.id.time, item.updatetime)
    }
}
