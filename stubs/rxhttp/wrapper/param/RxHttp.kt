// Stand-in for the RxHttp library, which no registry serves: a small working replacement for the
// calls that this app makes (a GET with query parameters whose JSON answer Gson turns into a class),
// on OkHttp, Gson and RxJava 3. The request runs on RxJava's io scheduler.
package rxhttp.wrapper.param

import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class RxHttp private constructor(private val url: HttpUrl.Builder) {

    fun add(key: String, value: Any?): RxHttp {
        url.addQueryParameter(key, value?.toString())
        return this
    }

    fun <T : Any> asClass(type: Class<T>): Observable<T> = Observable.fromCallable {
        client.newCall(Request.Builder().url(url.build()).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${response.request.url}")
            gson.fromJson(response.body!!.charStream(), type) ?: throw IOException("empty answer")
        }
    }.subscribeOn(Schedulers.io())

    companion object {
        private val client = OkHttpClient()
        private val gson = Gson()

        @JvmStatic
        fun get(url: String) = RxHttp(url.toHttpUrl().newBuilder())
    }
}
