/*
 * The light remote screen reads the record passed under BRAND_DATA and shows its brand name. The
 * switch, and any view bound to onFunc, only give vibration feedback. An interstitial ad is shown
 * when the screen opens.
 */
package com.quanorix.steward

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.quanorix.steward.ir.BrandIndex
import com.raldarel.translation.ad.AdSdk
import com.raldarel.translation.utils.VbUtils

class LightActivity : AppCompatActivity() {
    companion object {
        const val BRAND_DATA = "brand_data"

    }

    lateinit var brandData: BrandIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        setContentView(R.layout.act_light)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The cast throws if the extra is missing or of another type. HistoryHolder puts the
        // record under this key.
        brandData = intent.getSerializableExtra(BRAND_DATA) as BrandIndex
        findViewById<TextView>(R.id.dev_name).text = brandData.brandName
        findViewById<ImageView>(R.id.switcher).setOnClickListener {
            VbUtils.vib(this)
        }

        AdSdk.getInstance().showInterAd(this)
    }
    /**
     * Takes a View so it has the signature that a layout's android:onClick handler needs.
     */
    fun onFunc(view: View) {
        VbUtils.vib(this)
    }
}
