/*
 * Binds each Skill to a skill_view_layout row with its time, title and Glide-loaded cover. Tapping
 * a row opens WebPage with the title and link as the data:title and data:link extras.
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
import com.raldarel.translation.model.Skill

class SkillAdapter(data: MutableList<Skill>) :
    BaseQuickAdapter<Skill, BaseViewHolder>(R.layout.skill_view_layout, data) {
    override fun convert(holder: BaseViewHolder, item: Skill) {
        // Set again on every convert so that a recycled row opens the skill it now shows.
        holder.itemView.setOnClickListener {
            val intent = Intent(this.context, WebPage::class.java)
            intent.putExtra("data:title", item.title)
            intent.putExtra("data:link", item.link)
            context.startActivity(intent)
        }
        holder.getView<TextView>(R.id.time).text = item.time
        holder.getView<TextView>(R.id.title).text = item.title

        Glide.with(context).load(item.cover).into(holder.getView<ImageView>(R.id.cover))

    }
}
