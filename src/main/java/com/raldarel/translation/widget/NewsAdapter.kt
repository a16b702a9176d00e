/*
 * Shows a list of News in three row styles chosen by MyMultiTypeDelegate: a single-image row, a
 * three-image row and a row hosting an ad express view. Both news styles load thumbnails with
 * Glide and open WebPage on tap, passing the item's title and url as the data:title and data:link
 * extras. The ad style moves the item's ad view into its container and renders it.
 */
package com.raldarel.translation.widget

import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldarel.translation.R
import com.raldarel.translation.WebPage
import com.raldarel.translation.model.News

class NewsAdapter(data: MutableList<News>) : BaseDelegateMultiAdapter<News, BaseViewHolder>(data) {



    init {
        setMultiTypeDelegate(MyMultiTypeDelegate())
    }

    /**
     * Returns the adapter's own list object, not a copy, so changes to it alter what the adapter
     * holds.
     */
    fun getList(): MutableList<News> {
        return data
    }

    override fun convert(holder: BaseViewHolder, item: News) {
        if (holder.itemViewType == 1) {
            holder.itemView.setOnClickListener {
                val intent = Intent(this.context, WebPage::class.java)
                intent.putExtra("data:title", item.title)
                intent.putExtra("data:link", item.url)
                context.startActivity(intent)
            }
            holder.getView<TextView>(R.id.time).text =
                item.author_name + "  " + item.date

            holder.getView<TextView>(R.id.title).text = item.title

            Glide.with(context).load(item.thumbnail_pic_s)
                .into(holder.getView<ImageView>(R.id.cover))
        } else if (holder.itemViewType == 2) {
            holder.itemView.setOnClickListener {
                val intent = Intent(this.context, WebPage::class.java)
                intent.putExtra("data:title", item.title)
                intent.putExtra("data:link", item.url)
                context.startActivity(intent)
            }
            holder.getView<TextView>(R.id.time2).text =
                item.author_name + "  " + item.date

            holder.getView<TextView>(R.id.title2).text = item.title

            Glide.with(context).load(item.thumbnail_pic_s).into(holder.getView<ImageView>(R.id.iv1))
            Glide.with(context).load(item.thumbnail_pic_s02).into(holder.getView<ImageView>(R.id.iv2))
            Glide.with(context).load(item.thumbnail_pic_s03).into(holder.getView<ImageView>(R.id.iv3))
        } else if (holder.itemViewType == 3) {
            val adContainer = holder.getView<FrameLayout>(com.quanorix.steward.R.id.ad_container)
            // Cleared first because a recycled holder may still contain the previous ad's view.
            adContainer.removeAllViews()
            val view: TTNativeExpressAd? = item.adInfo
            // The delegate returns type 3 only when adInfo is set, so on this path the item
            // carries an ad object.
            adContainer.addView(view?.expressAdView)

            // Rendered after its view has been placed in the container.
            view?.render()
        }

    }

}
