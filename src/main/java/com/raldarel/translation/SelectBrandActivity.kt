/*
 * Shows the brands for one appliance type, chosen by the integer extra under BRAND_TYPE, and shows
 * an interstitial ad when opened. Values 1 to 6 pick the brand list from getAirCon, getFan, getTV,
 * getBox, getLight or getAirFilter, in that order, and each list goes to a BrandAdapter on a
 * vertical RecyclerView.
 */
package com.raldarel.translation

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.widget.QMUITopBar
import com.raldarel.translation.ad.AdSdk
import com.quanorix.steward.model.getAirCon
import com.quanorix.steward.model.getAirFilter
import com.quanorix.steward.model.getBox
import com.quanorix.steward.model.getFan
import com.quanorix.steward.model.getLight
import com.quanorix.steward.model.getTV

class SelectBrandActivity : AppCompatActivity() {
    /**
     * -1 stands for an absent extra; the value is set once in onCreate.
     */
    var type = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_brand)
        type = intent.getIntExtra(BRAND_TYPE, -1)
        findViewById<QMUITopBar>(R.id.top_bar).setTitle("选择品牌")
        // finish() does not return, so the rest of onCreate still runs when the type is missing;
        // any value outside 1 to 6 leaves the list with no adapter.
        if (type == -1) {
            finish()
        }
        val imageButton = findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton()
        imageButton.setImageResource(R.drawable.back)
        imageButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }

        })
        findViewById<RecyclerView>(R.id.brand_list).layoutManager = LinearLayoutManager(this)

        // These are separate ifs, but at most one can match, since type holds a single value.
        if (type == 1) {
            findViewById<RecyclerView>(R.id.brand_list).adapter = BrandAdapter(getAirCon())
        }

        if (type == 2) {
            findViewById<RecyclerView>(R.id.brand_list).adapter = BrandAdapter(getFan())

        }
        if (type == 3) {
            findViewById<RecyclerView>(R.id.brand_list).adapter = BrandAdapter(getTV())
        }
        if (type == 4) {
            findViewById<RecyclerView>(R.id.brand_list).adapter = BrandAdapter(getBox())
        }
        if (type == 5) {
            findViewById<RecyclerView>(R.id.brand_list).adapter = BrandAdapter(getLight())
        }
        if (type == 6) {
            findViewById<RecyclerView>(R.id.brand_list).adapter = BrandAdapter(getAirFilter())
        }
        AdSdk.getInstance().showInterAd(this@SelectBrandActivity, true)


    }

    companion object {
        /**
         * Intent extra key that callers use to pass the appliance type as an Int.
         */
        const val BRAND_TYPE = "brand_type"
    }
}
