/*
 * Parses fixed character positions of a date string (year 0-3, month 5-6, day 8-9, hour 11-12) and
 * rebuilds Calendars or short labels from them; the reverse direction formats a Calendar as a
 * compact UTC stamp.
 */
package cn.mitano.dalrivan.aldes.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarHelper {

    /**
     * Formats as yyyyMMddHHmmss in UTC followed by a literal "Z".
     */
    public static String getFormattedStringForAPI(Calendar date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The pattern has no zone marker, so the "Z" suffix is appended by hand after forcing UTC;
        // for example, a time of 14:30:05 UTC ends in "143005Z".
        return format.format(date.getTime()) + "Z";
    }

    public static int getHourFromString(String date) {
        String hour = date.substring(11, 13);
        return Integer.parseInt(hour);
    }

    public static int getDayFromString(String date) {
        String day = date.substring(8, 10);
        return Integer.parseInt(day);
    }

    public static int getMonthFromString(String date) {
        String month = date.substring(5, 7);
        return Integer.parseInt(month);
    }

    public static int getYearFromString(String date) {
        String year = date.substring(0, 4);
        return Integer.parseInt(year);
    }

    public static int getDayOfTheWeekFromString(String date) {
        int day = getDayFromString(date);
        int month = getMonthFromString(date);
        int year = getYearFromString(date);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so adding 5 modulo 7 maps Monday (2) to 0
        // and Sunday (1) to 6.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public static String getDateFromString(String date) {
        return getMonthFromString(date) + "/" + getDayFromString(date);
    }

    public static int getNumberOfTheWeekFromString(String date) {
        int day = getDayFromString(date);
        int month = getMonthFromString(date);
        int year = getYearFromString(date);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static Calendar getCalendarFromString(String date) {
        int day = getDayFromString(date);
        int month = getMonthFromString(date);
        int year = getYearFromString(date);
        // The parsed hour is shifted by 8, and the lenient Calendar rolls any overflow into the
        // next day, so hour 20 becomes 04:00 of the following day; seconds keep the values from
        // the current time.
        int hour = getHourFromString(date) + 8;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, 0);
        return calendar;
    }
}
