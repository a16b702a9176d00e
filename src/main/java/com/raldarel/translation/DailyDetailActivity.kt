/*
 * Shows one daily entry fetched by its id. The id is read from the E_ID extra and passed to
 * Api.getDailyDetail. In the callback, the first result fills the top bar title and the content
 * text, and sets an optional cover image. The views stay empty until that callback runs.
 */
package com.raldarel.translation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUITopBar
import com.raldarel.translation.kt.Api
import com.raldarel.translation.model.DailyDetailData
import io.reactivex.rxjava3.functions.Consumer

class DailyDetailActivity: AppCompatActivity() {
    companion object {
        const val E_ID = "data:e_id"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_daily_detail)
        findViewById<QMUITopBar>(R.id.top_bar)
            .addLeftBackImageButton().setOnClickListener { finish() }
        // The E_ID extra is required: if it is absent, the !! throws and the screen does not open.
        val eid = intent.getStringExtra(E_ID)!!

        Api.getDailyDetail(eid, Consumer<DailyDetailData> {
            // Only the first element of result is used; a null result throws, and an empty list
            // throws an index-out-of-bounds error.
            val todayData = it.result!![0]

            findViewById<QMUITopBar>(R.id.top_bar).setTitle(todayData.title)
            findViewById<TextView>(R.id.tv_content).text = todayData.content
            val picUrls = todayData.picUrl
            // With a null or empty picture list, the cover is hidden; otherwise only the first URL
            // is loaded by Glide.
            if (picUrls == null || picUrls.isEmpty()) {
                findViewById<ImageView>(R.id.iv_cover).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_cover).visibility = View.VISIBLE
                Glide.with(this).load(picUrls[0].url).into(findViewById<ImageView>(R.id.iv_cover))
            }

        })
    }
}
