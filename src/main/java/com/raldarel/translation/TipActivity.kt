/*
 * Shows the usage-instructions layout under a top bar whose back button closes the screen, then
 * shows an interstitial ad through AdSdk once the screen is built.
 */
package com.raldarel.translation

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.qmuiteam.qmui.widget.QMUITopBar
import com.raldarel.translation.ad.AdSdk

class TipActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_tip)
        val imageButton = findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton()
        imageButton.setImageResource(R.drawable.back)
        imageButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        findViewById<QMUITopBar>(R.id.top_bar).setTitle("使用说明")
        AdSdk.getInstance().showInterAd(this@TipActivity, true)


    }
}
