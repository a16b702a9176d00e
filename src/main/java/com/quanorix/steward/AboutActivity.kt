/*
 * Shows the about screen, with a top bar whose back button closes the activity, a title taken from
 * resources, and a version line.
 */
package com.quanorix.steward

import android.os.Bundle
import android.widget.TextView
import com.qmuiteam.qmui.util.QMUIPackageHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.raldarel.translation.BaseActivity

class AboutActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_about_us)
        initTopBar()
    }

    private fun initTopBar() {
        findViewById<QMUITopBarLayout>(R.id.about_us_topbar).addLeftBackImageButton().setOnClickListener { finish()}
        findViewById<QMUITopBarLayout>(R.id.about_us_topbar).setTitle(resources.getString(R.string.about_us))
        // The version name is read from the installed package when the screen opens and placed
        // after the fixed prefix and the letter v.
        findViewById<TextView>(R.id.version).text = String.format("当前版本: v%s",QMUIPackageHelper.getAppVersion(this))
    }
}
