// Part of the stand-in for the ncalendar library, which no registry serves (see BaseCalendar).
package com.necer.enumeration

/** Why the selected date changed. */
enum class DateChangeBehavior { INITIALIZE, CLICK, PAGE }
