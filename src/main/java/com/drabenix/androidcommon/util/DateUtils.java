/*
 * Formats, truncates and compares dates using java.util Calendar and SimpleDateFormat alongside
 * Joda-Time LocalDate, Days and Interval. Methods that build a Calendar or a plain
 * SimpleDateFormat work in the device's default time zone. Methods that go through createUtcFormat
 * print in UTC with the US locale, so for one instant near midnight the two groups can report
 * different days. The day-count methods first reduce both ends to local dates or local midnights,
 * so the time of day does not change the count.
 */
package com.drabenix.androidcommon.util;

import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {

    private static final TimeZone utcZone = TimeZone.getTimeZone("UTC");

    /**
     * Uses the default locale and time zone and builds a new formatter on each call.
     */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Prints both dates with one pattern joined by " - ", with day and month names in the default
     * locale.
     */
    public static String formatRange(LocalDate first, LocalDate second) {
        DateTimeFormatter format = DateTimeFormat.forPattern("E, MMM dd, yyyy");
        return String.format("%s - %s", format.print(first), format.print(second));
    }

    public static String formatTwoDigitYear(Date date) {
        return createUtcFormat("yy").format(date);
    }

    /**
     * Reads the date in the device time zone, so the same millis can print a different day than
     * formatShortDate, which uses UTC.
     */
    public static String formatCompactDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);

        return LocalDate.fromCalendarFields(calendar).toString("yyyyMMdd");
    }

    public static Date startOfDay(Date day) {
        Calendar cal = Calendar.getInstance();
        cal.setLenient(false);
        cal.setTime(day);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static String formatIsoDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);

        return LocalDate.fromCalendarFields(calendar).toString("yyyy-MM-dd");
    }

    /**
     * Returns 11 entries: the placeholder string first, then the current year Y followed by Y+1
     * through Y+9.
     */
    public static List<String> getYearOptions(Resources resources) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        List<String> years = new ArrayList<>();
        years.add(resources.getString(AppResources.AppDayStrings.year_placeholder));

        for (int i = 0; i < 10; i++) {
            years.add(String.valueOf(year++));
        }

        return years;
    }

    /**
     * Either date may be null: only a check-in date gives "Mon, Jan 5 - " with a trailing
     * separator, only a check-out date gives that date alone, and neither gives an empty string.
     */
    public static String formatDateRange(Date checkInDate, Date checkOutDate) {
        StringBuilder value = new StringBuilder();
        if (checkInDate != null) {
            value.append(formatDate(checkInDate, "EEE, MMM d"));
            value.append(" - ");
        }
        if (checkOutDate != null) {
            value.append(formatDate(checkOutDate, "EEE, MMM d"));
        }
        return value.toString();
    }

    /**
     * The span between the two local midnights is rounded to whole days, so a daylight saving change
     * does not shift the count; the result is negative when end is before start.
     */
    public static int daysBetweenDates(Date start, Date end) {
        Date startDay = DateUtils.startOfDay(start);
        Date endDay = DateUtils.startOfDay(end);
        // turn time difference into days difference
        // note: this will probably be within a ms or two, but its possible that a date spans a time change
        return (int) Math.round((endDay.getTime() - startDay.getTime()) / (double) (24 * 60 * 60 * 1000));
    }

    /**
     * Counts whole days from start to end: negative when end is earlier, 0 for the same date.
     */
    public static int daysBetweenLocal(LocalDate start, LocalDate end) {
        return Days.daysBetween(start, end).getDays();
    }

    public static String formatMonthDayRange(LocalDate start, LocalDate end) {
        return String.format("%1$s - %2$s", start.toString("MMM d"), end.toString("MMM d"));
    }

    /**
     * @return a calendar object with today set to midnight
     */
    public static Calendar todayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    /**
     * @return a calendar object with tomorrow set to midnight
     */
    public static Calendar tomorrowStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Adding to DAY_OF_YEAR rolls the month and year over, so on the last day of December this
        // yields the first of January.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar;
    }

    public static String formatDashedDate(Date date) {
        return createUtcFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Formats a Date as "yyMMdd".
     */
    public static String formatShortDate(Date date) {
        return createUtcFormat("yyMMdd").format(date);
    }

    /**
     * strips hours, minutes, seconds and milliseconds. Basically, forces Calendar into local midnight.
     */
    public static Calendar truncateToDay(Calendar calendar) {
        // Changes the passed calendar itself and returns that same instance.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Truncates the caller's calendar in place as a side effect, then compares it with today's
     * local midnight, so any time today gives false.
     */
    public static boolean isBeforeToday(Calendar calendar) {
        Calendar truncated = DateUtils.truncateToDay(calendar);
        return truncated.before(todayStart());
    }

    /**
     * Both ends are inclusive: the interval runs from start's midnight to the midnight after end,
     * and the whole day of dateToCheck must fit inside it.
     */
    public static boolean isInRange(LocalDate dateToCheck, LocalDate rangeStart, LocalDate rangeEnd) {
        DateTime start = rangeStart.toDateTimeAtStartOfDay();
        // An end two or more days before start would make Interval throw, so that range is logged
        // and rejected here. An end exactly one day before start passes this check but gives an
        // empty interval, which contains no day, so the result is also false.
        if (rangeEnd.toDateTimeAtStartOfDay().plusDays(1).isBefore(start)) {
            Logger2.debug("DateUtil", "Invalid Range: " + rangeStart.toString() + "-" + rangeEnd.toString());
            return false;
        }
        return new Interval(rangeStart.toDateTimeAtStartOfDay(), rangeEnd.toDateTimeAtStartOfDay().plusDays(1)).contains(dateToCheck.toInterval());
    }


    /**
     * Compares calendar dates in the device time zone, not elapsed time; e.g. 23:00 one evening to
     * 01:00 the next morning counts as 1 day.
     */
    public static long daysBetweenMillis(long start, long end) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(start);

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(end);
        return daysBetweenCalendars(startCal, endCal);
    }

    public static long daysBetweenCalendars(Calendar start, Calendar end) {
        return daysBetweenLocal(LocalDate.fromCalendarFields(start), LocalDate.fromCalendarFields(end));
    }

    /**
     * Builds a new formatter on every call, so no SimpleDateFormat, which holds mutable state, is
     * shared between callers.
     */
    private static SimpleDateFormat createUtcFormat(String pattern) {
        SimpleDateFormat result = new SimpleDateFormat(pattern, Locale.US);
        result.setTimeZone(utcZone);
        return result;
    }
}
