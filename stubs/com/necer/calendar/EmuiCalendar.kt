// Part of the stand-in for the ncalendar library, which no registry serves (see BaseCalendar).
package com.necer.calendar

import android.content.Context
import android.util.AttributeSet

class EmuiCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseCalendar(context, attrs)
