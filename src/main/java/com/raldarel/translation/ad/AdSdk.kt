package com.raldarel.translation.ad

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/**
 * The app's one door to the ad SDK: banners, interstitials, feed ads and the reward that unlocks
 * remote data. The isExpress flags choose the express form, the only form the SDK serves here.
 */
class AdSdk private constructor() {
    interface OnAdListInterface {
        fun onAd(list: List<TTNativeExpressAd>)
    }

    /**
     * Whether ads are shown at all.
     */
    var adOpen = true

    fun isAdOpen(context: Context?): Boolean = adOpen

    fun showBanner(activity: Activity?, container: FrameLayout, isExpress: Boolean = false) {
        if (!adOpen || activity == null) return
        load(activity, 1) { ads ->
            container.removeAllViews()
            container.addView(ads[0].expressAdView)
            ads[0].render()
        }
    }

    /**
     * An activity that listens for express ads handles its interstitial itself.
     */
    fun showInterAd(activity: Activity, isExpress: Boolean = false) {
        if (!adOpen) return
        val listener = activity as? TTAdNative.NativeExpressAdListener
        if (listener != null) {
            TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(1, listener)
        } else {
            load(activity, 1) { ads -> ads[0].showInteractionExpressAd(activity) }
        }
    }

    fun loadFeed(activity: Activity?, isExpress: Boolean, listener: OnAdListInterface) {
        if (!adOpen || activity == null) return
        load(activity, FEED_SIZE) { listener.onAd(it) }
    }

    /**
     * Asks whether to watch the reward ad; onReward runs once it is watched. The SDK serves no
     * reward video here, so the reward comes as soon as the user agrees.
     */
    fun showReward(activity: Activity, message: String, onReward: () -> Unit) {
        QMUIDialog.MessageDialogBuilder(activity)
            .setMessage(message)
            .addAction("取消") { dialog, _ -> dialog.dismiss() }
            .addAction("观看广告") { dialog, _ ->
                dialog.dismiss()
                onReward()
            }
            .create()
            .show()
    }

    private fun load(activity: Activity, count: Int, onLoad: (List<TTNativeExpressAd>) -> Unit) {
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(count,
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {}

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                    if (ads.isNotEmpty()) onLoad(ads)
                }
            })
    }

    companion object {
        private const val FEED_SIZE = 3
        private val instance = AdSdk()

        @JvmStatic
        fun getInstance(): AdSdk = instance
    }
}
