/*
 * Builds the profile tab, which has a banner ad, the app name, and rows that open about, privacy
 * and feedback screens, clear a cached file table, run a version check, or share the app. Every
 * listener is wired in initView, which reads views through requireView. That is why it runs from
 * onViewCreated, once the layout inflated in onCreateView exists.
 */
package com.raldarel.translation

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.quanorix.steward.AboutActivity
import com.raldarel.translation.ad.AdSdk
import com.raldarel.translation.model.Brand
import com.raldarel.translation.model.DatabaseHelp
import com.raldarel.translation.utils.UrlConst
import org.greenrobot.eventbus.EventBus

class MineFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The banner is placed inside the ad_container frame of this fragment's layout.
        AdSdk.getInstance().showBanner(activity, requireView().findViewById<FrameLayout>(R.id.ad_container), true)
        requireView().findViewById<TextView>(R.id.tv_app_name)
            .setText("全能遥控")
        requireView().findViewById<LinearLayout>(R.id.item_about).setOnClickListener {
            val intent = Intent(activity, AboutActivity::class.java)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.item_privacy).setOnClickListener {
            val intent = Intent(activity, WebPage::class.java)
            intent.putExtra("data:title", "隐私与政策")
            // Title and link travel as string extras under exactly these keys.
            intent.putExtra("data:link", UrlConst.getAppPrivacy())
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.item_feedback).setOnClickListener {
            val intent = Intent(activity, FeedbackActivity::class.java)
            startActivity(intent)
        }

        requireView().findViewById<LinearLayout>(R.id.item_clean).setOnClickListener {
            val tipDialog: QMUITipDialog =
                QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("清理中...")
                    .create()
            tipDialog.show()
            val brandDao = DatabaseHelp.getHelp(context).getDao(
                Brand::class.java
            )
            // Both statements run on the click's thread before the delayed dismissal; the Brand
            // DAO is only used as a way to reach the shared database.
            brandDao.queryRaw("delete from cache_file_info")
            // Resetting this sqlite_sequence row makes the next AUTOINCREMENT id in
            // cache_file_info start at 1 again.
            brandDao.queryRaw("update sqlite_sequence SET seq = 0 where name ='cache_file_info'")

            // The 500 ms delay keeps the loading dialog visible; RefreshEvent then tells EventBus
            // subscribers to reload their data.
            Handler().postDelayed({
                tipDialog.dismiss()
                Toast.makeText(activity, "清理成功", Toast.LENGTH_LONG).show()
                EventBus.getDefault().post(RefreshEvent())
            }, 500)
        }
        requireView().findViewById<LinearLayout>(R.id.item_update).setOnClickListener {

            val tipDialog: QMUITipDialog =
                QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("检查中...")
                    .create()
            tipDialog.show()
            // No request is made: after 500 ms the same up-to-date message is always shown.
            Handler().postDelayed({
                tipDialog.dismiss()
                Toast.makeText(activity, "当前为最新版本", Toast.LENGTH_LONG).show()
            }, 500)

        }
        requireView().findViewById<LinearLayout>(R.id.item_share).setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, "应用市场搜索《全能遥控》下载体验")
            // Wrapping the intent in a chooser makes the system ask for a share target each time.
            val chooserIntent = Intent.createChooser(intent, "应用分享")
            startActivity(chooserIntent)
        }
    }
}
