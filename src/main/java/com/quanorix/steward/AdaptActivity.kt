/*
 * Lets the user step through candidate IR code sets for one brand, then saves the chosen one and
 * opens a remote screen for the brand's category. onCreate reads the BrandEntity extra and starts
 * an asynchronous load of candidates into indexList. The counter text shows the candidate at
 * position cnt+1 of the total. The test button sends a signal from the current candidate. The next
 * and ok buttons each run a rewarded ad first: next moves cnt forward, and ok opens a save sheet.
 * Saving stores the candidate through IndexDao, posts a RefreshEvent and finishes. cnt is the one
 * cursor shared by the counter, the test button and the save step.
 */
package com.quanorix.steward

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.quanorix.steward.ir.AcStatus
import com.quanorix.steward.ir.AcStatusDao
import com.quanorix.steward.ir.BrandEntity
import com.quanorix.steward.ir.BrandIndex
import com.quanorix.steward.ir.BrandIndexInfo
import com.quanorix.steward.ir.IRSender
import com.quanorix.steward.ir.IndexDao
import com.raldarel.translation.BoxActivity
import com.raldarel.translation.FanActivity
import com.raldarel.translation.RefreshEvent
import com.raldarel.translation.TVActivity
import com.raldarel.translation.ad.AdSdk
import com.raldarel.translation.utils.UrlConst
import com.raldarel.translation.utils.VbUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.param.RxHttp

class AdaptActivity : AppCompatActivity() {
    var adCnt = 0
    lateinit var brandData: BrandEntity
    /**
     * Zero-based index of the candidate shown and tested. Only the next button changes it, always
     * by one, and nothing resets it.
     */
    private var cnt = 0
    private lateinit var irSender: IRSender
    /**
     * Filled only by a successful, non-empty response in getIndexData. Until then, or if that
     * never happens, the test button does nothing and both dialog buttons show a toast.
     */
    private val indexList: MutableList<BrandIndex> = mutableListOf()
    private var indexRequest: Disposable? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        irSender = IRSender(this)
        setContentView(R.layout.act_adapt)
        // The cast throws if the extra is absent or is not a BrandEntity, so callers must put one
        // under DATA.
        brandData = intent.getSerializableExtra(DATA) as BrandEntity
        findViewById<QMUITopBar>(R.id.top_bar).setTitle(brandData.name)
        with(findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton()) {
            this.setImageResource(R.drawable.back)
            this.setOnClickListener { finish() }
        }
        findViewById<QMUIAlphaImageButton>(R.id.btn_adapt).setOnClickListener {
            VbUtils.vib(this)
            // Keeps the index inside the list. With an empty list, a press only vibrates.
            if (indexList.size>0 && cnt<indexList.size) {
                irSender.checkSignal(0, indexList[cnt])

            }
        }
        // The request is asynchronous, so the buttons wired just after it already respond while
        // indexList is still empty.
        getIndexData()
        initEvent()
        AdSdk.getInstance().showBanner(this, findViewById<FrameLayout>(R.id.ad_adapt_banner))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the IR sender and the index request, whose answer closes this screen's dialog.
        irSender.close()
        indexRequest?.dispose()
    }

    private fun initEvent() {
        findViewById<QMUIRoundButton>(R.id.cancel).setOnClickListener {
            // Stops at the last candidate. With 3 candidates and cnt at 0, one press gives 1
            // ("2/3"), a second gives 2 ("3/3"), and a third shows the toast. An empty list gives
            // 0 >= -1, which also shows it.
            if (cnt>=indexList.size-1) {
                ToastUtils.showShort("没有找到与你设备匹配的数据库")
                return@setOnClickListener
            }
            // cnt only moves inside the reward callback, so the current candidate stays selected
            // unless the reward callback runs.
            AdSdk.getInstance().showReward(this, "是否解锁更多数据？") {
                cnt++
                findViewById<TextView>(R.id.tv_cnt).text ="${cnt + 1}/${indexList.size}"
                val tipDialog = QMUITipDialog.Builder(this)
                    .setIconType(ICON_TYPE_LOADING)
                    .setTipWord("更换下一组数据")
                    .create()
                tipDialog.show()
                // The loading tip is only a short pause and is dismissed on the main thread after
                // 300 ms. Nothing else waits for it.
                Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {tipDialog.dismiss() }
            }
        }
        findViewById<QMUIRoundButton>(R.id.ok).setOnClickListener {
            // Unlike the next button, this accepts the last candidate. Since cnt stays at or below
            // size-1 once entries exist, it refuses only for an empty list (0 > -1).
            if (cnt>indexList.size-1) {
                ToastUtils.showShort("没有找到与你设备匹配的数据库")
                return@setOnClickListener
            }
            AdSdk.getInstance().showReward(this,"是否解锁此遥控器?") {
                val bottomSheet = QMUIBottomSheet(this)
                val view: View = layoutInflater.inflate(R.layout.dialog_save, null)
                bottomSheet.addContentView(view)
                view.findViewById<AppCompatEditText>(R.id.tv_dev_name).setText(brandData.name)
                view.findViewById<TextView>(R.id.tt_cancel).setOnClickListener{
                    bottomSheet.dismiss()
                }
                view.findViewById<TextView>(R.id.tt_save).setOnClickListener{
                    bottomSheet.dismiss()
                    // The category decides which remote screen is opened
                    when (brandData.categoryId) {
                        1 -> {
                            // obj is the same object as indexList[cnt], so the add call below
                            // stores the fields assigned here.
                            val obj = indexList[cnt]
                            obj.brandName = brandData.name
                            obj.nameEn = brandData.nameEn
                            obj.categoryName = brandData.categoryName
                            obj.icon = R.drawable.icon1
                            // Only this branch sets primaryId, using the current time. The
                            // AcStatus row added below is linked to this remote through that
                            // value, so it must be set before remoteId is read.
                            obj.primaryId = System.currentTimeMillis()
                            brandData.icon = R.drawable.icon1
                            IndexDao(view.context).add(indexList[cnt])
                            val acStatusDao = AcStatusDao(view.context)
                            val acStatus: AcStatus = AcStatus.init()
                            acStatus.remoteId = obj.primaryId!!
                            acStatusDao.add(acStatus)
                            startActivity(
                                Intent(this, AirCondActivity::class.java)
                                    .putExtra("brand_data", obj)
                            )

                        }
                        // Categories 2, 5, 7, 10 and 13 repeat the copy-and-save steps with their
                        // own icon and target screen, without a primaryId or status row.
                        2 -> {
                            val obj = indexList[cnt]
                            obj.brandName = brandData.name
                            obj.nameEn = brandData.nameEn
                            obj.categoryName = brandData.categoryName
                            obj.icon = R.drawable.icon3
                            brandData.icon = R.drawable.icon3
                            IndexDao(view.context).add(indexList[cnt])
                            startActivity(
                                Intent(this, TVActivity::class.java)
                                    .putExtra("brand_data", obj)
                            )

                        }
                        5 -> {
                            val obj = indexList[cnt]
                            obj.brandName = brandData.name
                            obj.nameEn = brandData.nameEn
                            obj.categoryName = brandData.categoryName
                            obj.icon = R.drawable.icon4
                            brandData.icon = R.drawable.icon4
                            IndexDao(view.context).add(indexList[cnt])
                            startActivity(
                                Intent(this, BoxActivity::class.java)
                                    .putExtra("brand_data", obj)
                            )

                        }
                        7 -> {
                            val obj = indexList[cnt]
                            obj.brandName = brandData.name
                            obj.nameEn = brandData.nameEn
                            obj.categoryName = brandData.categoryName
                            obj.icon = R.drawable.icon2
                            brandData.icon = R.drawable.icon2
                            IndexDao(view.context).add(indexList[cnt])
                            startActivity(
                                Intent(this, FanActivity::class.java)
                                    .putExtra("brand_data", obj)
                            )

                        }
                        10 -> {
                            val obj = indexList[cnt]
                            obj.brandName = brandData.name
                            obj.nameEn = brandData.nameEn
                            obj.categoryName = brandData.categoryName
                            obj.icon = R.drawable.icon5
                            brandData.icon = R.drawable.icon5
                            IndexDao(view.context).add(indexList[cnt])
                            startActivity(
                                Intent(this, LightActivity::class.java)
                                    .putExtra("brand_data", obj)
                            )

                        }
                        13 -> {
                            val obj = indexList[cnt]
                            obj.brandName = brandData.name
                            obj.nameEn = brandData.nameEn
                            obj.categoryName = brandData.categoryName
                            obj.icon = R.drawable.icon6
                            brandData.icon = R.drawable.icon6
                            IndexDao(view.context).add(indexList[cnt])

                            startActivity(
                                Intent(this, AirFilterActivity::class.java)
                                    .putExtra("brand_data", obj)
                            )
                        }
                    }
                    // This runs after the when. For a categoryId with no branch, nothing is saved
                    // or opened, but the refresh is still posted and the screen still closes.
                    EventBus.getDefault().post(RefreshEvent())
                    finish()
                }
                bottomSheet.show()

            }
        }

    }

    private fun getIndexData() {
        val tipDialog = QMUITipDialog.Builder(this)
            .setIconType(ICON_TYPE_LOADING)
            .setTipWord("加载中..")
            .create()
        tipDialog.show()
        // The query sends the brand's categoryId and id along with fixed channel, version and app
        // parameters. The response is parsed as BrandIndexInfo and handled on the main thread,
        // where the views and indexList are touched.
        indexRequest = RxHttp.get(UrlConst.server("http://203.0.113.10:3000") + "/irext/indexing/list_indexes")
            .add("categoryId", brandData.categoryId)
            .add("brandId", brandData.id)
            .add("ch", "huawei")
            .add("version", 5005)
            .add("appId", "com.quanorix.steward")
            .asClass(BrandIndexInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ r: BrandIndexInfo ->
                tipDialog.dismiss()
                // An empty entity list leaves indexList and the counter text unchanged.
                if (r.entity.isNotEmpty()) {
                    indexList.clear()
                    indexList.addAll(r.entity)
                    // cnt cannot have moved while the list was empty, so this shows "1/N" for N
                    // candidates.
                    findViewById<TextView>(R.id.tv_cnt).text = "${cnt + 1}/${indexList.size}"
                }
            }, {
                // A failed request closes the dialog and leaves the list empty.
                tipDialog.dismiss()
            })
    }

    companion object {
        /**
         * Extra key under which the starting screen passes the BrandEntity that onCreate reads.
         */
        const val DATA = "data:info"
    }
}
