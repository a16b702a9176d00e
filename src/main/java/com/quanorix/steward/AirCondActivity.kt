/*
 * Shows a saved remote from the BrandIndex in its intent: the name, a back button that closes the
 * screen, and keys (the switcher view and onFunc) that only give a short buzz. An interstitial ad
 * is asked for once the screen is set up, and subclasses change just the layout.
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

/**
 * The remote screen of a saved air conditioner; it reads the BrandIndex under "brand_data".
 */
open class AirCondActivity : AppCompatActivity() {
    protected open val layout = R.layout.act_air_cond
    lateinit var brandData: BrandIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        setContentView(layout)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Throws when the intent has no BrandIndex under LightActivity.BRAND_DATA, so every caller
        // must put one there before starting this screen.
        brandData = intent.getSerializableExtra(LightActivity.BRAND_DATA) as BrandIndex
        findViewById<TextView>(R.id.dev_name).text = brandData.brandName
        findViewById<ImageView>(R.id.switcher).setOnClickListener { VbUtils.vib(this) }
        AdSdk.getInstance().showInterAd(this)
    }

    fun onFunc(view: View) {
        VbUtils.vib(this)
    }
}
