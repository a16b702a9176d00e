/*
 * TV remote screen for one brand. onCreate reads a BrandIndex from the intent, shows its brand
 * name, sets the back arrow to close the screen and shows an interstitial ad. Each button handler
 * below gives haptic feedback through VbUtils.vib and does nothing else.
 */
package com.raldarel.translation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.raldarel.translation.ad.AdSdk
import com.quanorix.steward.ir.BrandIndex
import com.raldarel.translation.utils.VbUtils

class TVActivity : AppCompatActivity() {
    lateinit var brandData: BrandIndex
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar translucent, so the layout can extend beneath it.
        QMUIStatusBarHelper.translucent(this)
        setContentView(R.layout.act_tv)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The cast throws if BRAND_DATA is missing or holds another type, so callers must put a
        // BrandIndex under this key.
        brandData = intent.getSerializableExtra(BRAND_DATA) as BrandIndex
        findViewById<TextView>(R.id.dev_name).text = brandData.brandName
        AdSdk.getInstance().showInterAd(this, true)

    }

    companion object {
        /**
         * Key for the Serializable BrandIndex extra read in onCreate.
         */
        const val BRAND_DATA = "brand_data"
    }


    /**
     * Public and taking one View, which is the shape an android:onClick attribute in a layout
     * needs; the same holds for the handlers below.
     */
    fun onChPlus(view: View) {
        VbUtils.vib(this)
    }

    fun onVolPlus(view: View) {
        VbUtils.vib(this)
    }

    fun onChMinus(view: View) {
        VbUtils.vib(this)
    }

    fun onVolMinus(view: View) {
        VbUtils.vib(this)
    }

    fun onUnMute(view: View) {
        VbUtils.vib(this)
    }

    fun onOpen(view: View) {
        VbUtils.vib(this)
    }

    fun onNum(view: View) {
        VbUtils.vib(this)

    }
}
