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
    private fun <T : Any> get(path: String, type: Class<T>, callback: Consumer<T>, vararg query: Pair<String, Any>) {
        query.fold(RxHttp.get(UrlConst.server("http://v.juhe.cn") + path)) { request, (key, value) -> request.add(key, value) }
            .asClass(type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback) {
                // A failed request leaves the screen as it was.
            }
    }

    /**
     * One page (from 1) of the jokes published up to time, in seconds, newest first.
     */
    fun getJokeData(time: String, page: Int, callback: Consumer<JokeData>) =
        get("/joke/content/list.php", JokeData::class.java, callback, "sort" to "desc", "page" to page, "pagesize" to 10, "time" to time)

    /**
     * The events of a day, date as month/day (12/17).
     */
    fun getDailyInfo(date: String, callback: Consumer<DailyData>) =
        get("/todayOnhistory/queryEvent.php", DailyData::class.java, callback, "date" to date)

    fun getDailyDetail(eid: String, callback: Consumer<DailyDetailData>) =
        get("/todayOnhistory/queryDetail.php", DailyDetailData::class.java, callback, "e_id" to eid)
}
