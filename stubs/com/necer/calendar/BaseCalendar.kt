// Stand-in for the ncalendar library, which no registry serves: a small working month calendar.
// A header with the month and ‹ › to page, the weekdays from Monday, and six weeks of days; a tap
// selects a day, paging selects the same day of the other month, and each change is reported.
package com.necer.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.necer.enumeration.DateChangeBehavior
import com.necer.listener.OnCalendarChangedListener
import org.joda.time.LocalDate

/**
 * Unlike ncalendar, where BaseCalendar is a ViewPager that pages by swiping, this one is a plain
 * LinearLayout of rows that pages only when ‹ or › is tapped.
 */
open class BaseCalendar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var selected: LocalDate = LocalDate.now()
    private var listener: OnCalendarChangedListener? = null
    private val title = cell("", 18f)
    private val days = List(42) { cell("", 15f) }

    init {
        orientation = VERTICAL
        addView(row(listOf(cell("‹", 20f).apply { setOnClickListener { page(-1) } }, title,
            cell("›", 20f).apply { setOnClickListener { page(1) } })))
        addView(row("一二三四五六日".map { cell(it.toString(), 13f).apply { setTextColor(Color.GRAY) } }))
        days.chunked(7).forEach { addView(row(it)) }
        show()
    }

    fun setOnCalendarChangedListener(listener: OnCalendarChangedListener) {
        this.listener = listener
        changed(DateChangeBehavior.INITIALIZE)
    }

    private fun page(months: Int) {
        selected = selected.plusMonths(months)
        show()
        changed(DateChangeBehavior.PAGE)
    }

    private fun changed(behavior: DateChangeBehavior) =
        listener?.onCalendarChange(this, selected.year, selected.monthOfYear, selected, behavior)

    private fun show() {
        title.text = "${selected.year}年${selected.monthOfYear}月"
        val first = selected.withDayOfMonth(1)
        val start = first.minusDays(first.dayOfWeek - 1)
        days.forEachIndexed { i, view ->
            val date = start.plusDays(i)
            view.text = date.dayOfMonth.toString()
            view.setTextColor(when {
                date == selected -> Color.WHITE
                date.monthOfYear == selected.monthOfYear -> Color.BLACK
                else -> Color.LTGRAY
            })
            view.background = if (date == selected) GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.rgb(30, 136, 229))
            } else null
            view.setOnClickListener {
                selected = date
                show()
                changed(DateChangeBehavior.CLICK)
            }
        }
    }

    private fun cell(text: String, size: Float) = TextView(context).apply {
        this.text = text
        textSize = size
        gravity = Gravity.CENTER
        setPadding(0, 8, 0, 8)
    }

    private fun row(cells: List<TextView>) = LinearLayout(context).apply {
        cells.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, if (it === title) 5f else 1f)) }
    }
}
