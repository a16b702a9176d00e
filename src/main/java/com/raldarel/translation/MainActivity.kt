/*
 * Hosts the app's five-tab shell, where picking a bottom navigation item, or calling setPos or
 * selectTab, switches which fragment is visible in fragment_content. The five fragments are built
 * once in initData and kept in mFragments. A switch hides the fragment at lastIndex and shows the
 * chosen one, adding it on first use, so each tab keeps its state. The activity also sets up
 * analytics when ads are on, looks up the consumer IR service, asks for confirmation on back
 * press, and shows a native express ad once it renders.
 */
package com.raldarel.translation

import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quanorix.steward.HomeFragment
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.raldarel.translation.ad.AdSdk
import com.umeng.commonsdk.UMConfigure
import java.util.ArrayList

class MainActivity : BaseActivity(), TTAdNative.NativeExpressAdListener {
    var irManager: ConsumerIrManager? = null
    /**
     * Index i holds the fragment for nav item menu(i+1); setFragmentPosition indexes into it, so
     * it must be filled before any tab switch.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()
    /**
     * Index of the fragment shown now; the next switch hides this one before showing the new one.
     */
    private var lastIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Order matters: setContentView first so nav_bar and fragment_content exist, then initData
        // shows tab 0.
        initBottomNavigation()
        initData()
        // Analytics is initialised only when the ad switch reports ads as enabled.
        if (AdSdk.getInstance().isAdOpen(this)) {
            UMConfigure.init(
                this,
                "UMENG_APP_KEY_PLACEHOLDER",
                "huawei全能遥控",
                UMConfigure.DEVICE_TYPE_PHONE, null
            )
        }
        initIr()
    }

    private fun initIr() {
        // The cast is nullable, so irManager stays null on devices without the consumer IR service.
        irManager = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
        irManager?.hasIrEmitter()
    }

    private fun initData() {
        // After recreation the fragment manager restores earlier fragments, and removing them
        // keeps stale copies from sitting under the fresh instances created below.
        val fragments = supportFragmentManager.fragments

        if (fragments.size > 0) {
            for (fragment in fragments) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
        mFragments.clear()
        mFragments.add(HomeFragment())
        mFragments.add(HistoryFragment())
        mFragments.add(NewsFragment())
        mFragments.add(SkillFragment())
        mFragments.add(MineFragment())
        // lastIndex is still 0 here, so the same fragment is hidden and then added and shown in
        // one transaction; show comes last, so it ends up visible.
        setFragmentPosition(0)
    }

    /**
     * super is not called, so back never closes the activity directly and only the exit action in
     * the dialog finishes it.
     */
    override fun onBackPressed() {
        showInterstitialAdWhenExit()
    }

    private fun showInterstitialAdWhenExit() {
        AdSdk.getInstance().showInterAd(this, true)
        val builder: QMUIDialog.MessageDialogBuilder =
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("是否要退出当前应用？")
                .addAction(QMUIDialogAction("取消") { dialog, index ->
                    dialog.dismiss()
                })
                .addAction(QMUIDialogAction("退出") { dialog, index ->
                    dialog.dismiss()
                    ActivityCompat.finishAfterTransition(this@MainActivity)
                })
        builder.create().show()
    }

    private fun initBottomNavigation() {
        findViewById<BottomNavigationView>(R.id.nav_bar).labelVisibilityMode =
            LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        findViewById<BottomNavigationView>(R.id.nav_bar).setOnNavigationItemSelectedListener(
            BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.menu1 -> {
                        setFragmentPosition(0)
                    }
                    R.id.menu2 -> {
                        setFragmentPosition(1)
                    }
                    R.id.menu3 -> {
                        setFragmentPosition(2)
                    }
                    R.id.menu4 -> {
                        setFragmentPosition(3)
                    }
                    R.id.menu5 -> {
                        setFragmentPosition(4)
                    }
                }
                // Returning true marks the tapped item as selected, including ids not matched
                // above.
                true
            }
        )
    }

    private fun setFragmentPosition(position: Int) {
        val ft = supportFragmentManager.beginTransaction()
        val currentFragment = mFragments[position]
        val lastFragment = mFragments[lastIndex]
        // Example: going from tab 0 to tab 2 sets lastIndex to 2, hides Home, adds News if it was
        // never added, and shows it.
        lastIndex = position
        ft.hide(lastFragment)

        if (!currentFragment.isAdded) {
            val ft1 = supportFragmentManager.beginTransaction()
            ft1.remove(currentFragment).commit()
            ft.add(R.id.fragment_content, currentFragment)
        }
        //会把当前的fragment显示出来
        ft.show(currentFragment)
        // Allowing state loss lets a switch requested after onSaveInstanceState go through instead
        // of throwing, but that change can be lost on restore.
        ft.commitAllowingStateLoss()
    }

    /**
     * Setting selectedItemId fires the listener from initBottomNavigation, which highlights the
     * item and switches the fragment; positions outside 0 to 4 do nothing.
     */
    fun setPos(position: Int) {
        when (position) {
            0 -> {
                findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = R.id.menu1
            }
            1 -> {
                findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = R.id.menu2
            }
            2 -> {
                findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = R.id.menu3
            }
            3 -> {
                findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = R.id.menu4
            }
            4 -> {
                findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = R.id.menu5
            }
        }
    }

    /**
     * Uses the same position-to-item mapping as setPos, so the fragment switch also goes through
     * the nav listener.
     */
    fun selectTab(tab: Int) {
        when (tab) {
            0 -> {
                findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = R.id.menu1
            }
            1 -> {
                findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = R.id.menu2
            }
            2 -> {
                findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = R.id.menu3
            }
            3 -> {
                findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = R.id.menu4
            }
            4 -> {
                findViewById<BottomNavigationView>(R.id.nav_bar).selectedItemId = R.id.menu5
            }
        }
    }
    override fun onError(code: Int, message: String?) {

    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd?>?) {
        // A null or empty result is ignored; otherwise only the first ad is used.
        if (ads == null || ads.size == 0) {
            return
        }
        var mTTAd = ads[0]
        mTTAd!!.setExpressInteractionListener(object :
            TTNativeExpressAd.AdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
            }

            override fun onAdShow(view: View, type: Int) {
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                // The ad is shown over this activity only after rendering succeeds; render
                // failures are dropped without notice.
                mTTAd!!.showInteractionExpressAd(this@MainActivity)
            }

            override fun onAdDismiss() {
            }
        })
        // Rendering starts after the listener is attached, so the render callbacks reach it.
        mTTAd!!.render()
    }
}
