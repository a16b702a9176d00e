/*
 * Binds one saved remote record into a list row by showing its brand name and icon. A long press
 * asks before deleting the record, and a tap opens the control screen picked by the record's
 * categoryId. Deletion goes through IndexDao and then posts a RefreshEvent on the default
 * EventBus, so the list reloads from a subscriber of that event; the holder never removes its own
 * row. The holder keeps no state beyond its view, so rebinding a recycled row replaces both
 * listeners.
 */
package com.quanorix.steward

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quanorix.steward.ir.BrandIndex
import com.quanorix.steward.ir.IndexDao
import com.raldarel.translation.BoxActivity
import com.raldarel.translation.FanActivity
import com.raldarel.translation.RefreshEvent
import com.raldarel.translation.TVActivity

import org.greenrobot.eventbus.EventBus

class HistoryHolder(var view: View) : RecyclerView.ViewHolder(view) {

    fun setData(brandData: BrandIndex) {
        with(view) {
            this.findViewById<TextView>(R.id.tv_name).text = brandData.brandName
            // The icon is a drawable resource id, so it is resolved through resources before Glide
            // loads it. Glide.with(view) ties the load to that view's lifecycle.
            Glide.with(this@HistoryHolder.view).load(resources.getDrawable(brandData.icon))
                .into(this.findViewById<ImageView>(R.id.iv_device))

            this.setOnLongClickListener {
                QMUIDialog.MessageDialogBuilder(view.context)
                    .setMessage("是否删除这条记录？")
                    .addAction("取消") { dialog, index -> dialog.dismiss() }
                    .addAction("删除") { dialog, index ->
                        IndexDao(view.context).delete(brandData)
                        // The event is posted only after the delete call, so a subscriber that
                        // reloads at once no longer finds the record.
                        EventBus.getDefault().post(RefreshEvent())
                        dialog.dismiss()
                    }
                    .create()
                    .show()
                // Returning true consumes the long press, so the tap listener below does not also
                // fire and open a control screen.
                return@setOnLongClickListener true
            }

            this.setOnClickListener {
                // The labels are the IR index server's categories, as AdaptActivity saves them;
                // any other value makes a tap do nothing. Every branch passes the record under
                // "brand_data", the key LightActivity reads as BRAND_DATA.
                when (brandData.categoryId) {
                    // categoryId 1 is also HomeFragment's AIR_CONDITIONER_TYPE, so brands picked
                    // from its hot list come back here as air conditioner records.
                    1 -> {
                        val intent = Intent(it.context, AirCondActivity::class.java)
                        intent.putExtra("brand_data", brandData)
                        it.context.startActivity(intent)
                    }
                    7 -> {
                        val intent = Intent(it.context, FanActivity::class.java)
                        intent.putExtra("brand_data", brandData)
                        it.context.startActivity(intent)
                    }
                    2 -> {
                        val intent = Intent(it.context, TVActivity::class.java)
                        intent.putExtra("brand_data", brandData)
                        it.context.startActivity(intent)
                    }
                    5 -> {
                        val intent = Intent(it.context, BoxActivity::class.java)
                        intent.putExtra("brand_data", brandData)
                        it.context.startActivity(intent)
                    }
                    10 -> {
                        val intent = Intent(it.context, LightActivity::class.java)
                        intent.putExtra("brand_data", brandData)
                        it.context.startActivity(intent)
                    }
                    13 -> {
                        val intent = Intent(it.context, AirFilterActivity::class.java)
                        intent.putExtra("brand_data", brandData)
                        it.context.startActivity(intent)
                    }
                }

            }
        }

    }
}
