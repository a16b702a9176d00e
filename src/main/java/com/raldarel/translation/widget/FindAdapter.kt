/*
 * Binds each ElItem to a layout_find_view row, showing its title and loading its image into the
 * cover view with Glide. Tapping a row opens WebPage with the item's title and link as the
 * data:title and data:link extras.
 */
package com.raldarel.translation.widget

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldarel.translation.R
import com.raldarel.translation.WebPage
import com.raldarel.translation.model.ElItem

class FindAdapter(data: MutableList<ElItem>) :
    BaseQuickAdapter<ElItem, BaseViewHolder>(R.layout.layout_find_view, data) {
    override fun convert(holder: BaseViewHolder, item: ElItem) {
        // Set on every bind so that a recycled row opens the item it currently shows.
        holder.itemView.setOnClickListener {
            val intent = Intent(this.context, WebPage::class.java)
            intent.putExtra("data:title", item.title)
            intent.putExtra("data:link", item.link)
            context.startActivity(intent)
        }
        holder.getView<TextView>(R.id.title).text = item.title
        Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.cover))
    }

}
