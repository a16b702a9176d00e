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

class BoxActivity: AppCompatActivity() {

    lateinit var brandData  :BrandIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        setContentView(R.layout.act_box)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // The extra must hold a BrandIndex under BRAND_DATA. If it is missing or of another type, this
        // cast throws and the screen fails to open.
        brandData = intent.getSerializableExtra(BRAND_DATA) as BrandIndex
        findViewById<TextView>(R.id.dev_name).text = brandData.brandName
        findViewById<ImageView>(R.id.switcher).setOnClickListener {
            VbUtils.vib(this)
        }
        // The interstitial is requested only after the layout and name are set, so it shows over a
        // filled screen.
        AdSdk.getInstance().showInterAd(this, true)


    }


    /**
     * The View parameter matches the signature that a layout's android:onClick needs. It only
     * vibrates.
     */
    fun onFunc(view: View) {
        VbUtils.vib(this)


    }


    companion object {
        const val BRAND_DATA = "brand_data"
    }
}
