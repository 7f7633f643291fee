package com.garnofen.webapi.utils;

import android.text.TextUtils;

import com.garnofen.helper.UtilTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

/**
 * Reads the API's date texts (yyyy-MM-dd'T'HH:mm:ss, in the server's time zone, whose offset
 * UtilTime.rawOffsetMillis keeps) and formats dates for display in that zone.
 */
public class DateTimeHelper {

    public static final String API_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DISPLAY_PATTERN = "dd.MM.yyyy HH:mm";
    private static final Locale TURKISH = new Locale("tr", "TR");

    private DateTimeHelper() {
    }

    /**
     * Any fraction of a second or zone designator after the seconds is ignored.
     */
    public static Date parseDate(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("null date", 0);
        }
        return inServerZone(new SimpleDateFormat(API_DATE_PATTERN, Locale.US)).parse(text);
    }

    /**
     * Formats the date with the given pattern. When the pattern is empty or is not a date pattern,
     * the date is written as dd.MM.yyyy HH:mm and the given text follows it as a suffix.
     */
    public static String formatDateWithSuffix(Date date, String pattern) {
        if (!TextUtils.isEmpty(pattern)) {
            try {
                return inServerZone(new SimpleDateFormat(pattern, TURKISH)).format(date);
            } catch (IllegalArgumentException e) {
                return inServerZone(new SimpleDateFormat(DISPLAY_PATTERN, TURKISH)).format(date) + " " + pattern;
            }
        }
        return inServerZone(new SimpleDateFormat(DISPLAY_PATTERN, TURKISH)).format(date);
    }

    private static SimpleDateFormat inServerZone(SimpleDateFormat format) {
        format.setTimeZone(new SimpleTimeZone(UtilTime.rawOffsetMillis, "UTC"));
        return format;
    }
}
