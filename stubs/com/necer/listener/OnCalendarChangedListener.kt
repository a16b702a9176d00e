// Part of the stand-in for the ncalendar library, which no registry serves (see BaseCalendar).
package com.necer.listener

import com.necer.calendar.BaseCalendar
import com.necer.enumeration.DateChangeBehavior
import org.joda.time.LocalDate

fun interface OnCalendarChangedListener {
    fun onCalendarChange(baseCalendar: BaseCalendar, year: Int, month: Int, localDate: LocalDate?, dateChangeBehavior: DateChangeBehavior)
}
