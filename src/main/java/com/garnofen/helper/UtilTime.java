/*
 * Converts and formats date-time strings: it reformats between patterns, extracts a time of day,
 * parses in a fixed-offset Istanbul zone, and renders time left or a countdown measured from the
 * application's cached time. Two output formatters live in static fields and are built lazily, so
 * convertDateFormat and formatDateMinutes reuse them across calls. Most other methods build their
 * own formatter. Parse failures are caught and become an empty string or null instead of an
 * exception.
 */
package com.garnofen.helper;

import android.content.Context;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.utils.EmptyUtils;
import com.ixdevel.garnofen.android.store.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Helper class for date-time operations between app.
 */

public class UtilTime {

    // Lazily created output format for convertDateFormat
    public static SimpleDateFormat dateTimeFormat;

    // Lazily created "dd.MM.yyyy / HH:mm" output format
    public static SimpleDateFormat dateMinuteFormat;

    /**
     * Timezone definition for Turkey.
     */
    private static final TimeZone istanbulTimeZone = TimeZone.getTimeZone("Europe/Istanbul");
    /**
     * parseDate writes this raw offset into the shared zone before every parse. 10800000 ms is
     * three hours. The field is public and mutable, so a new value takes effect on the next
     * parseDate call.
     */
    public static int rawOffsetMillis = 10800000;

    public static String convertDateFormat(String date, String pattern1, String pattern2) {
        // Parses with pattern1 in the default locale, then reformats with the shared formatter for
        // pattern2. Unparseable input returns an empty string.
        SimpleDateFormat inDateFormat = new SimpleDateFormat(pattern1,
                Locale.getDefault());
        try {
            Date mDate = inDateFormat.parse(date);
            if (mDate != null) {
                initDateTimeFormat(pattern2);
                return dateTimeFormat.format(mDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Initialize-create date format if existing format is null or was built with another pattern.
     *
     * @param pattern Pattern of date time for new date format instance.
     */
    private static void initDateTimeFormat(String pattern) {
        // A null pattern keeps the existing formatter's pattern. A different non-null pattern
        // replaces the formatter, so alternating between two patterns rebuilds it on every call.
        if (dateTimeFormat == null || (pattern != null && !dateTimeFormat.toPattern().equals(pattern))) {
            dateTimeFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        }
    }

    public static String formatDateMinutes(Date date) {
        // A null date yields an empty string instead of an exception.
        if (date != null) {
            initDateMinuteFormat();
            return dateMinuteFormat.format(date);
        }
        return "";
    }

    private static void initDateMinuteFormat() {
        if (dateMinuteFormat == null) {
            dateMinuteFormat = new SimpleDateFormat("dd.MM.yyyy / HH:mm", Locale.getDefault());
        }
    }

    public static String toTimeOfDay(String inputDateTime, String pattern) {
        String value = "";
        // Empty or unparseable input returns an empty string. Otherwise only the 24-hour HH:mm
        // part survives, so an input holding 09:07:30 gives 09:07.
        if (EmptyUtils.isNotEmpty(inputDateTime)) {
            SimpleDateFormat dateParser = new SimpleDateFormat(pattern);
            Date date = null;
            try {
                date = dateParser.parse(inputDateTime);
            } catch (ParseException e) {
                e.printStackTrace();

            }
            if (date != null) {
                dateParser = new SimpleDateFormat("HH:mm");
                value = dateParser.format(date);
            }
        }
        return value;
    }

    public static String formatMillis(SimpleDateFormat simpleDateFormat, long value) {
        // The long is taken as epoch milliseconds, which DateFormat.format accepts as a Number.
        return simpleDateFormat.format(value);
    }

    public static String formatWithSeconds(Date date) {
        // A null date throws inside the try, so the result is an empty string.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String reverseDottedDate(String date){
        // Swaps the first and third dot-separated parts, so a.b.c becomes c.b.a, and any parts
        // after the third are dropped. With fewer than three parts, or with null input, the
        // failure is caught and the input is returned unchanged.
        try {
            String[] dateArray = date.split("\\.");
            return dateArray[2] + "." + dateArray[1] + "." + dateArray[0];
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }

    public static Date parseDate(String dateString, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // Writes the offset into the shared zone on every call, so a change to rawOffsetMillis
        // reaches all later parses. Parsing uses that fixed offset instead of the device zone.
        istanbulTimeZone.setRawOffset(rawOffsetMillis);
        simpleDateFormat.setTimeZone(istanbulTimeZone);
        // Empty input and parse failures both return null.
        if (!EmptyUtils.isEmpty(dateString)) {
            try {
                return simpleDateFormat.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String formatTimeLeft(long eventDate, Context context) {
        String timeLeft = "";
        try {
            // Integer division truncates. With 90 minutes left, _min is 90, _hours is 1 and _days
            // is 0, so the hour branch prints "1+ " followed by the hour string.
            long _min = (eventDate - GarnofenApplication.getInstance().getCachedTime()) / 1000L / 60L;
            long _hours = _min / 60L;
            long _days = _hours / 24L;
            if (_days >= 1L) {
                timeLeft = _days + " " + context.getString(R.string.day);
            } else if (_hours >= 1L) {
                timeLeft = _hours + "+ " + context.getString(R.string.hour);
            } else {
                // The ternary is evaluated first and 1 is added numerically before concatenation.
                // So 30 minutes left prints 31, and zero, under a minute or a past event time
                // prints 2.
                timeLeft = (_min <= 0 ? 1 : _min) + 1 + " " + context.getString(R.string.minute);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeLeft;
    }

    /**
     * Format countdown string.
     *
     * @param eventTime the event date
     * @return Countdown string
     */
    public static String formatCountdown(long eventTime, String s) {
        String t = "";
        try {
            long diff = eventTime - GarnofenApplication.getInstance().getCachedTime();
            long days = TimeUnit.MILLISECONDS.toDays(diff);
            // Each unit subtracts the larger units already counted. For example, a difference of
            // 93,900,000 ms gives 1 day, 2 hours and 5 minutes as the three format arguments.
            long hours = TimeUnit.MILLISECONDS.toHours(diff) - (days * 24);
            long mins = TimeUnit.MILLISECONDS.toMinutes(diff) - ((days * 24 * 60) + hours * 60);
            // The format string must accept three long arguments. A mismatch throws and is caught,
            // which leaves an empty result; a negative difference gives negative parts.
            t = String.format(s, days, hours, mins);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    public static long elapsedIn(Date fromDate, long nowMillis, TimeUnit timeUnit) {
        // Truncates toward zero in the target unit, so 90,000 ms elapsed in MINUTES gives 1. A
        // null fromDate throws.
        return timeUnit.convert(nowMillis - fromDate.getTime(), TimeUnit.MILLISECONDS);
    }

    public static long durationBetween(long fromMillis, long toMillis, TimeUnit timeUnit) {
        // Negative when toMillis comes before fromMillis; truncates the same way as elapsedIn.
        return timeUnit.convert(toMillis - fromMillis, TimeUnit.MILLISECONDS);
    }

    public static String formatDateFromParts(int day, int month, int year) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, day);
        // Calendar months are zero-based, so month 0 prints as 01. The default calendar is
        // lenient, so an out-of-range day rolls into the following month instead of failing.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return dateFormat.format(cal.getTime());
    }

}
