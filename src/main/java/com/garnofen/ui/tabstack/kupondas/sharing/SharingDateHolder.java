/*
 * Picks one reference date for a shared item and turns its distance from the server's current time
 * into short two-line labels. The constructor runs initialize once, which fixes nowCalendar and
 * sharedCalendar and precomputes three flags. Every text and isWithin method afterwards reads only
 * those two calendars and flags, so results reflect the moment of construction, not the moment of
 * the call. Both formatters and both calendars use one Istanbul zone object whose raw offset is
 * forced to timeOffsetMillis, three hours by default.
 */
package com.garnofen.ui.tabstack.kupondas.sharing;

import com.garnofen.base.GarnofenApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SharingDateHolder {

    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", new Locale("tr", "TR"));
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("tr", "TR"));
    /**
     * Read only once, by the static block below, so assigning it later does not change the zone
     * already set on the formatters and calendars.
     */
    public static int timeOffsetMillis = 3 * 60 * 60 * 1000;

    private static final TimeZone istanbulZone = TimeZone.getTimeZone("Europe/Istanbul");

    static {
        istanbulZone.setRawOffset(timeOffsetMillis);
        monthFormat.setTimeZone(istanbulZone);
        dateTimeFormat.setTimeZone(istanbulZone);
    }

    private Date startDate, createDate;
    private Calendar nowCalendar;
    private Calendar sharedCalendar;

    private boolean isSameMonth;
    private boolean isWithinDays;
    private boolean isSameDayRecent;
    private boolean useStartDate;
    private boolean useCreateDate;

    public SharingDateHolder(Date startDate, Date createDate, boolean useStartDate, boolean useCreateDate) {
        nowCalendar = Calendar.getInstance(istanbulZone);
        sharedCalendar = Calendar.getInstance(istanbulZone);
        initialize(startDate, createDate, null, useStartDate, useCreateDate);
    }

    /**
     * Order matters here: the flags are stored first and nowCalendar is set before the date is
     * chosen, because isStartInPast reads both useStartDate and nowCalendar. checkDates throws
     * IllegalArgumentException for a null date before any date field changes.
     */
    private void initialize(Date startDate, Date createDate, Date now, boolean useStartDate, boolean useCreateDate) {
        this.useStartDate = useStartDate;
        this.useCreateDate = useCreateDate;
        checkDates(startDate, createDate);

        this.startDate = startDate;
        this.createDate = createDate;
        // A null now means the application's server time is used; the constructor always passes
        // null.
        if (now == null) {
            nowCalendar.setTime(new Date(GarnofenApplication.getInstance().getServerTime()));
        } else {
            nowCalendar.setTime(now);
        }

        // The chosen date is createDate when useCreateDate is set, startDate only when start dates
        // are used and the start lies in the future, and createDate otherwise.
        if (useCreateDate) {
            sharedCalendar.setTime(this.createDate);
        } else if (!isStartInPast() && useStartDate) {
            sharedCalendar.setTime(this.startDate);
        } else {
            sharedCalendar.setTime(this.createDate);
        }

        // True only when the shared date falls in an earlier calendar year than now, within the
        // same era; a later year or the same year gives false.
        isSameMonth = sharedCalendar.get(Calendar.ERA) == nowCalendar.get(Calendar.ERA)
                && sharedCalendar.get(Calendar.YEAR) != nowCalendar.get(Calendar.YEAR)
                && (sharedCalendar.get(Calendar.YEAR) - nowCalendar.get(Calendar.YEAR)) <= 0;

        // True when the shared date lies ahead of now by whole days not exceeding the current
        // month's length; in a 30-day month, 30 days 23 hours ahead counts because toDays
        // truncates to 30, but 31 days does not.
        isWithinDays = !isSameMonth
                && sharedCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis() > 0
                && TimeUnit.MILLISECONDS.toDays(sharedCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) <= nowCalendar.getActualMaximum(Calendar.DATE);

        // True when the absolute gap, in either direction, is more than zero and under 86400 whole
        // seconds; gaps under one second truncate to 0 and are excluded.
        isSameDayRecent = sharedCalendar.get(Calendar.ERA) == nowCalendar.get(Calendar.ERA)
                && !isSameMonth
                && TimeUnit.MILLISECONDS.toSeconds(
                Math.abs(sharedCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()))
                < 24 * 60 * 60
                && TimeUnit.MILLISECONDS.toSeconds(
                Math.abs(sharedCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis())) > 0;
    }

    private void checkDates(Date startDateTime, Date createDateTime) {
        if (startDateTime == null) {
            throw new IllegalArgumentException("Event start date must not be null!");
        }
        if (createDateTime == null) {
            throw new IllegalArgumentException("Create date must not be null!");
        }
    }

    public StringBuffer getDayMonthText() {
        StringBuffer sb = new StringBuffer();
        String dateVal = monthFormat.format(sharedCalendar.getTime());
        // Month names longer than four letters are cut to three, so "Mayıs" becomes "May" while
        // "Ocak" and "Mart" stay whole.
        String monthVal = dateVal.length() > 4 ? dateVal.substring(0, 3) : dateVal;
        sb.append(sharedCalendar.get(Calendar.DATE)).append("\n").append(monthVal);
        return sb;
    }

    public StringBuffer getDisplayText() {
        StringBuffer sb = new StringBuffer();
        String dateVal = monthFormat.format(sharedCalendar.getTime());
        String monthVal = dateVal.length() > 4 ? dateVal.substring(0, 3) : dateVal;
        final long timeDiff = sharedCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis();
        // && binds before ||, so the relative labels are used when start dates are used and the
        // date is at least one whole minute ahead, or when it is 1 to 59 seconds ahead regardless
        // of useStartDate; otherwise an absolute date is shown.
        if (useStartDate && TimeUnit.MILLISECONDS.toMinutes(timeDiff) > 0 || isWithinMinute()) {
            if (isSameMonth()) {
                if (isWithinDays()) {
                    sb.append(TimeUnit.MILLISECONDS.toDays(Math.abs(timeDiff)));
                    sb.append("+\n");
                    sb.append(" gün");
                } else if (isSameMonth()) {
                    sb.append(monthVal);
                    sb.append("\n");
                    sb.append(sharedCalendar.get(Calendar.YEAR));
                }
            } else {
                if (isWithinDays()) {
                    if (isSameDayRecent()) {
                        if (isWithinHour()) {
                            if (isWithinMinute()) {
                                sb.append(TimeUnit.MILLISECONDS.toSeconds(timeDiff));
                                sb.append("\nsn.");
                            } else {
                                sb.append(TimeUnit.MILLISECONDS.toMinutes(timeDiff));
                                sb.append("\ndk.");
                            }
                        } else {
                            sb.append(TimeUnit.MILLISECONDS.toHours(timeDiff));
                            sb.append("+\nsaat");
                        }
                    } else {
                        sb.append(TimeUnit.MILLISECONDS.toDays(Math.abs(timeDiff)));
                        sb.append("+\n");
                        sb.append(" gün");
                    }
                } else {
                    // Whole months between the two month indexes minus one, plus one more when the
                    // shared day of month is at least today's. Trace: now the 10th of month index
                    // 2, shared the 15th of month index 5, same year: |0*12+5-2-1| = 2, and
                    // 31-10+15 >= 31 adds 1, giving "3+\nay".
                    sb.append(Math.abs((sharedCalendar.get(Calendar.YEAR) - nowCalendar.get(Calendar.YEAR)) * (nowCalendar.getActualMaximum(Calendar.MONTH) + 1) + sharedCalendar.get(Calendar.MONTH) - nowCalendar.get(Calendar.MONTH) - 1)
                            + (nowCalendar.getActualMaximum(Calendar.DATE) - nowCalendar.get(Calendar.DATE) + sharedCalendar.get(Calendar.DATE) >= nowCalendar.getActualMaximum(Calendar.DATE) ? 1 : 0));
                    sb.append("+\n");
                    sb.append("ay");
                }
            }
        } else {
            // Absolute labels: month and year for a date in an earlier year, otherwise day of
            // month and month.
            if (isSameMonth()) {
                sb.append(monthVal);
                sb.append("\n");
                sb.append(sharedCalendar.get(Calendar.YEAR));
            } else {
                sb.append(sharedCalendar.get(Calendar.DATE));
                sb.append("\n");
                sb.append(monthVal);
            }
        }
        return sb;
    }

    public String getSharedDateText() {
        // Always formats createDate, whichever date was chosen for the other labels.
        return dateTimeFormat.format(createDate).concat(" tarihinde paylaşıldı.");
    }

    public boolean isStartInPast() {
        // Also true when start dates are not used at all, which makes initialize fall back to
        // createDate.
        return (startDate.getTime() < nowCalendar.getTimeInMillis() || !useStartDate);
    }

    public boolean isWithinHour() {
        // The difference is signed and toMinutes truncates toward zero, so any past date and
        // anything under 61 minutes ahead qualify.
        return (TimeUnit.MILLISECONDS.toMinutes(
                sharedCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis())
                <= 60) ? true : false;
    }

    public boolean isWithinMinute() {
        // True only for 1 to 59 whole seconds ahead; past dates and exact matches give false.
        return (TimeUnit.MILLISECONDS.toSeconds(
                sharedCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis())
                < 60) && TimeUnit.MILLISECONDS.toSeconds(
                sharedCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) > 0 ? true : false;
    }

    public boolean isWithinHalfHour() {
        // Also requires isSameDayRecent, so a past date qualifies only if it is less than a day
        // back.
        return TimeUnit.MILLISECONDS.toMinutes(
                sharedCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis())
                <= 30 && isSameDayRecent();
    }

    public boolean isWithinDays() {
        return isWithinDays;
    }

    public boolean isSameDayRecent() {
        return isSameDayRecent;
    }

    public boolean isSameMonth() {
        return isSameMonth;
    }

    @Override
    public String toString() {
        return "\t now: " + dateTimeFormat.format(nowCalendar.getTime())
                + "\t date: " + dateTimeFormat.format(sharedCalendar.getTime());
    }
}
