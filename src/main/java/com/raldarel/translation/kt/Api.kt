package com.raldarel.translation.kt

import com.quanorix.steward.kt.JokeData
import com.raldarel.translation.model.DailyData
import com.raldarel.translation.model.DailyDetailData
import com.raldarel.translation.utils.UrlConst
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.wrapper.param.RxHttp

/**
 * The content server's requests. Each answer reaches its callback on the main thread.
 */
object Api {
    private fun host() = UrlConst.server("http://v.juhe.cn")

    /**
     * One page (from 1) of the jokes published up to time, in seconds, newest first.
     */
    fun getJokeData(time: String, page: Int, callback: Consumer<JokeData>) {
        RxHttp.get(host() + "/joke/content/list.php")
            .add("sort", "desc")
            .add("page", page)
            .add("pagesize", 10)
            .add("time", time)
            .asClass(JokeData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    /**
     * The events of a day, date as month/day (12/17).
     */
    fun getDailyInfo(date: String, callback: Consumer<DailyData>) {
        RxHttp.get(host() + "/todayOnhistory/queryEvent.php")
            .add("date", date)
            .asClass(DailyData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun getDailyDetail(eid: String, callback: Consumer<DailyDetailData>) {
        RxHttp.get(host() + "/todayOnhistory/queryDetail.php")
            .add("e_id", eid)
            .asClass(DailyDetailData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }
}
