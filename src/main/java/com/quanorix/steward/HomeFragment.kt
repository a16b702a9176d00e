/*
 * The home tab checks once, in onCreate, whether the device has an IR emitter and keeps the answer
 * in hasIR. After the view exists it wires the calendar, the banner, the two shortcuts and an ad
 * banner. It also requests the air-conditioner brand list from the IR index server and shows the
 * first eight results in a four-column grid. The pending request is kept in brandRequest so it can
 * be disposed with the view. Tapping a brand opens AdaptActivity with that brand's entity.
 */
package com.quanorix.steward

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.necer.calendar.EmuiCalendar
import com.qmuiteam.qmui.widget.QMUITopBar
import com.quanorix.steward.ir.BrandEntity
import com.quanorix.steward.ir.BrandInfo
import com.raldarel.translation.MainActivity
import com.raldarel.translation.SkillActivity
import com.raldarel.translation.TipActivity
import com.raldarel.translation.ad.AdSdk
import com.raldarel.translation.utils.UrlConst

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import org.joda.time.DateTimeFieldType

import rxhttp.wrapper.param.RxHttp

class HomeFragment : Fragment() {
    companion object {
        /**
         * Sent as categoryId in the brand list request.
         */
        private const val AIR_CONDITIONER_TYPE = 1
        /**
         * With the grid's four columns, eight brands fill two rows.
         */
        private const val HOT_BRAND_SIZE = 8
    }
    /**
     * Stays false if there is no host activity, no IR service or no emitter.
     */
    var hasIR: Boolean = false
    private var brandRequest: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIr()
    }

    private fun initIr() {
        // The nullable cast lets a missing service or activity fall through to false instead of
        // throwing.
        val irManager = activity?.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
        hasIR = irManager?.hasIrEmitter() ?: false
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendar = this.requireView().findViewById<EmuiCalendar>(R.id.miui9Calendar)
        // 设置日历滑动监听
        calendar.setOnCalendarChangedListener { baseCalendar, year, month, localDate, dateChangeBehavior ->
            "$year-$month-${localDate?.get(DateTimeFieldType.dayOfMonth())}"
        }

        // initView uses requireView(), so it can only run once onCreateView has returned a view,
        // as it has here.
        initView()
        val banner = view.findViewById<ImageView>(R.id.banner)
        banner.setOnClickListener {
            val intent = Intent(this.context, TipActivity::class.java)
            startActivity(intent)
        }
        view.findViewById<LinearLayout>(R.id.top_item1).setOnClickListener {
            (activity as MainActivity).setPos(1)
        }
        view.findViewById<LinearLayout>(R.id.top_item2).setOnClickListener {
            val intent = Intent(this.context, SkillActivity::class.java)
            startActivity(intent)
        }

    }

    override fun onDestroyView() {
        // The answer would look up the destroyed view; a new view asks again in onViewCreated.
        brandRequest?.dispose()
        super.onDestroyView()
    }

    /**
     * A null list reports zero items, so onBindViewHolder, and its !!, are never called for it.
     */
    class HotAirBrandAdapter(private val list: MutableList<BrandEntity>?) : RecyclerView.Adapter<HotAirBrandHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotAirBrandHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hot_brand, parent, false)
            return HotAirBrandHolder(view)
        }

        override fun onBindViewHolder(holder: HotAirBrandHolder, position: Int) {
            holder.setData(list!![position])
        }

        override fun getItemCount(): Int {
            return list?.size ?: 0
        }
    }

    class HotAirBrandHolder(private var mView: View) : RecyclerView.ViewHolder(mView) {
        @SuppressLint("SetTextI18n")
        fun setData(entity: BrandEntity) {
            mView.apply {
                findViewById<TextView>(R.id.tv_hot_brand_name).text = entity.name
                setOnClickListener {
                    val intent = Intent(it.context, AdaptActivity::class.java).apply {
                        // Whatever AdaptActivity reads must use this same "data:info" key.
                        this.putExtra("data:info",entity)
                    }
                    it.context.startActivity(intent)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        requireView().findViewById<QMUITopBar>(R.id.top_bar).apply {
            setTitle("空调遥控")
        }
        val adContainer = requireView().findViewById<FrameLayout>(R.id.ad_container)
        // The banner is placed into ad_container inside this fragment's layout.
        AdSdk.getInstance().showBanner(activity, adContainer)
        requireView().findViewById<RecyclerView>(R.id.hot_brand_list).apply {
            layoutManager = GridLayoutManager(this@HomeFragment.context, 4)
        }
        getHotAirBrandData()
    }

    private fun getHotAirBrandData() {
        // UrlConst.server is given a fallback base address, to which the list path is appended.
        // The reply is parsed into BrandInfo and observed on the main thread, because the success
        // handler touches views.
        brandRequest = RxHttp.get(UrlConst.server("http://203.0.113.1:3000") + "/irext/indexing/list_brands")
            .add("categoryId", AIR_CONDITIONER_TYPE)
            .add("ch", "huawei")
            .add("version", 5005)
            .add("openFlag", 1)
            .add("appId", "com.quanorix.steward")
            .asClass(BrandInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // take caps the result: 20 brands give the first 8, while 3 give all 3. A null
                // entity yields a null list, which the adapter shows as empty.
                val hotBrands = it.entity?.take(HOT_BRAND_SIZE)?.toMutableList()
                requireView().findViewById<RecyclerView>(R.id.hot_brand_list).apply {
                    // Each answer installs a new adapter instead of updating the old one.
                    adapter = HotAirBrandAdapter(hotBrands)
                }
            }, {
                // A failed request leaves the grid empty.
            })
    }

}
