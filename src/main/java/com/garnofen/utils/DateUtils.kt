/*
 * Turns epoch-millisecond timestamps into Turkish-locale display strings and day-relative labels,
 * all evaluated in one fixed-offset zone that every formatter and calendar here shares. Relative
 * labels compare a timestamp with the application's cachedTime or serverTime. dayDiff moves both
 * times to local midnight via startOfDay and counts the whole days between them. The isToday,
 * isPass and isDayDiffLowerThan checks run in a fixed order, so each later branch only sees what
 * the earlier ones rejected.
 */
package com.garnofen.utils

import com.garnofen.base.GarnofenApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.SimpleTimeZone

class DateUtils {

    companion object {

        private var timeOffset = 3600 * 1000 * 3 // UTC+3 in milliseconds
        /**
         * Built without daylight-saving rules, so every day lasts exactly DAY_IN_MILLIS, which
         * keeps dayDiff's division exact.
         */
        private val timeZone = SimpleTimeZone(timeOffset, "UTC")
        val locale = Locale("tr", "TR")
        private val hourFormat = SimpleDateFormat("HH:mm", locale)
        private val dayMonthWeekFormat = SimpleDateFormat("dd MMMM EEEE", locale)
        private val fullDateWithWeekHourFormat = SimpleDateFormat("dd MMMM yyyy EEEE HH:mm", locale)
        private val fullDateHourFormat = SimpleDateFormat("dd MMMM yyyy HH:mm", locale)
        private val weekHourFormat = SimpleDateFormat("EEEE HH:mm", locale)
        private val weekDayFormat = SimpleDateFormat("EEEE", locale)
        private val dotDateHourFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", locale)
        private val dotDateSlashHourFormat = SimpleDateFormat("dd.MM.yyyy / HH:mm", locale)
        private val dotDateFormat = SimpleDateFormat("dd.MM.yyyy", locale)

        init {
            hourFormat.timeZone = timeZone
            dayMonthWeekFormat.timeZone = timeZone
            fullDateWithWeekHourFormat.timeZone = timeZone
            fullDateHourFormat.timeZone = timeZone
            weekHourFormat.timeZone = timeZone
            weekDayFormat.timeZone = timeZone
            dotDateHourFormat.timeZone = timeZone
            dotDateSlashHourFormat.timeZone = timeZone
            dotDateFormat.timeZone = timeZone
        }

        /**
         * Takes milliseconds, e.g. 7200000 for UTC+2, and changes the shared zone object itself,
         * so calendars that createCalendar and toCalendar build afterwards use the new offset.
         */
        fun setTimeOffset(newTimeOffset: Int) {
            timeOffset = newTimeOffset
            timeZone.rawOffset = newTimeOffset
        }

        fun createCalendar(): Calendar {
            return Calendar.getInstance(timeZone, locale)
        }

        fun getAppCalendar(): Calendar {
            val calendar = createCalendar()
            calendar.timeInMillis = GarnofenApplication.getInstance().cachedTime
            return calendar
        }

        fun toCalendar(timestamp: Long): Calendar {
            val calendar = Calendar.getInstance(timeZone, locale)
            calendar.timeInMillis = timestamp
            return calendar
        }

        ////////////////////////////////////////////////////////////////////////////////////////////////
        // Format functions
        ////////////////////////////////////////////////////////////////////////////////////////////////

        fun formatHour(time: Long): String {
            // DateFormat.format accepts a Number as epoch milliseconds, so the Long needs no Date
            // wrapper.
            return hourFormat.format(time)
        }

        fun formatFullDateHour(time: Long): String {
            return fullDateHourFormat.format(time)
        }

        fun formatWeekHour(time: Long): String {
            return weekHourFormat.format(time)
        }

        fun formatWeekDay(time: Long): String {
            return weekDayFormat.format(time)
        }

        fun formatDotDateSlashHour(time: Long): String {
            return dotDateSlashHourFormat.format(time)
        }

        fun formatDotDateHour(time: Long): String {
            return dotDateHourFormat.format(time)
        }

        fun formatDotDate(time: Long): String {
            return dotDateFormat.format(time)
        }

        @JvmStatic
        fun formatRelativeDateTime(timestamp: Long): String {
            val calendar = toCalendar(timestamp)
            val cachedTime = GarnofenApplication.getInstance().cachedTime
            // isToday runs first, so a time earlier today still reads "Bugün". isPass then catches
            // earlier days, which isDayDiffLowerThan would otherwise accept as negative
            // differences. Any time still left lies at least one day ahead, so the first range
            // check means exactly tomorrow.
            return if (isToday(calendar, cachedTime)) {
                "Bugün " + formatHour(timestamp)
            } else if (isPass(calendar, cachedTime)) {
                formatFullDateHour(timestamp)
            } else if (isDayDiffLowerThan(calendar, cachedTime, 1)) {
                "Yarın " + formatHour(timestamp)
            } else if (isDayDiffLowerThan(calendar, cachedTime, 6)) {
                // Covers two to six days ahead: with now at Monday 10:00, a timestamp of Thursday
                // 09:00 gives a difference of 3 and prints the weekday with "09:00".
                formatWeekHour(timestamp)
            } else {
                formatFullDateHour(timestamp)
            }
        }

        /**
         * Same branch order, but measured against serverTime and with dotted dates.
         */
        fun formatRelativeDotDateTime(timestamp: Long): String {
            val calendar = toCalendar(timestamp)
            val serverTime = GarnofenApplication.getInstance().serverTime
            return if (isToday(calendar, serverTime)) {
                "Bugün " + formatHour(timestamp)
            } else if (isPass(calendar, serverTime)) {
                formatDotDateHour(timestamp)
            } else if (isDayDiffLowerThan(calendar, serverTime, 1)) {
                "Yarın " + formatHour(timestamp)
            } else if (isDayDiffLowerThan(calendar, serverTime, 6)) {
                formatWeekHour(timestamp)
            } else {
                formatDotDateHour(timestamp)
            }
        }

        @JvmStatic
        fun formatRelativeDate(timestamp: Long): String {
            val calendar = toCalendar(timestamp)
            val serverTime = GarnofenApplication.getInstance().serverTime
            // A past day still shows its hour via formatDotDateHour, while days seven or more
            // ahead show the date alone.
            return if (isToday(calendar, serverTime)) {
                "Bugün"
            } else if (isPass(calendar, serverTime)) {
                formatDotDateHour(timestamp)
            } else if (isDayDiffLowerThan(calendar, serverTime, 1)) {
                "Yarın"
            } else if (isDayDiffLowerThan(calendar, serverTime, 6)) {
                formatWeekDay(timestamp)
            } else {
                formatDotDate(timestamp)
            }
        }

        fun isToday(timestamp: Long): Boolean {
            return isToday(toCalendar(timestamp), GarnofenApplication.getInstance().cachedTime)
        }

        /**
         * The app's current time (server time) as a calendar in the formatters' zone.
         */
        fun currentCalendar(): Calendar {
            return toCalendar(GarnofenApplication.getInstance().serverTime)
        }

        /**
         * Day, month and weekday, e.g. "15 Aralık Pazartesi".
         */
        @JvmStatic
        fun formatDate(time: Long): String {
            return dayMonthWeekFormat.format(time)
        }

        fun isToday(calendar: Calendar, now: Long): Boolean {
            return dayDiff(calendar, now) == 0L
        }

        /**
         * Exact millisecond comparison, so a timestamp equal to now is not past.
         */
        fun isPass(calendar: Calendar, now: Long): Boolean {
            return calendar.timeInMillis < now
        }

        /**
         * True when the calendar's day is at most the given number of days after the day of now.
         */
        fun isDayDiffLowerThan(calendar: Calendar, now: Long, days: Int): Boolean {
            return dayDiff(calendar, now) <= days
        }

        private fun dayDiff(calendar: Calendar, now: Long): Long {
            // 23:59 today against 00:01 tomorrow gives 1 although the two are two minutes apart,
            // because both ends are first moved to midnight.
            return (startOfDay(calendar.timeInMillis) - startOfDay(now)) / DAY_IN_MILLIS
        }

        /**
         * Reading timeInMillis after setting the fields recomputes the instant of that local
         * midnight.
         */
        private fun startOfDay(time: Long): Long {
            val calendar = toCalendar(time)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        @JvmStatic
        fun isPast(time: Long): Boolean {
            return time < GarnofenApplication.getInstance().serverTime
        }

        /**
         * Time left until the given moment, e.g. "2 sa 15 dk" or "40 dk"; "0 dk" once it passed.
         */
        fun formatRemainedTime(time: Long): String {
            // Leftover seconds are dropped and passed moments clamp to 0, e.g. 8,130,000 ms left
            // gives 135 minutes and "2 sa 15 dk".
            val minutes = Math.max(0L, (time - GarnofenApplication.getInstance().serverTime) / 60000L)
            val days = minutes / (24 * 60)
            // 1500 minutes gives days 1 and (1500 % 1440) / 60 = 1, shown as "1 gün 1 sa" without
            // minutes.
            val hours = minutes % (24 * 60) / 60
            return when {
                days > 0 -> "$days gün $hours sa"
                hours > 0 -> "$hours sa ${minutes % 60} dk"
                else -> "${minutes % 60} dk"
            }
        }

        private const val DAY_IN_MILLIS = 24 * 3600 * 1000L
    }

}
