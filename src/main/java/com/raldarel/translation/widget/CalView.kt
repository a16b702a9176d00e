/*
 * A frame layout that inflates the calendar card into itself and fills it from Api.getCalInfo:
 * when inflated from XML it requests today's date as yyyy-MM-dd. setData can be called later with
 * another date string to refill the same four text views from the callback.
 */
package com.raldarel.translation.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.raldarel.translation.R
import com.raldarel.translation.kt.Api
import com.raldarel.translation.kt.CalInfo
import java.text.SimpleDateFormat
import java.util.Date

class CalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        initView()
    }

    private fun initView() {
        // Attaching to this view is what lets initDataView find the card's ids on this view.
        LayoutInflater.from(context).inflate(R.layout.layout_cal, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat("yyyy-MM-dd")
        val format1 = format.format(Date())
        setData(format1)
    }

    fun setData(dateStr: String) {
        Api.getCalInfo(dateStr) {
            initDataView(it)
        }
    }

    /**
     * With a null result the date view gets null text, while the other three show the word null.
     */
    private fun initDataView(weatherResult: CalInfo?) {
        findViewById<TextView>(R.id.ch_date).text =
            weatherResult?.yinli
        findViewById<TextView>(R.id.tv_wuxing).text =
            weatherResult?.wuxing.toString()
        findViewById<TextView>(R.id.tv_luck).text =
            weatherResult?.yi.toString()
        findViewById<TextView>(R.id.tv_unluck).text =
            weatherResult?.ji.toString()
    }


}
