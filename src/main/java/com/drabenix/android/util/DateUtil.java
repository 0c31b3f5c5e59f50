/*
 * Counts calendar days between two instants and formats instants as short date strings, using the
 * device's default time zone and locale.
 */
package com.drabenix.android.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtil {
    
    private DateUtil(){
    }

    public static long numDaysBetween(long start, long end){
        
        // Both instants are read in the default time zone, so the count follows local calendar
        // days.
        Calendar calStart = Calendar.getInstance();
        calStart.setTimeInMillis(start);
        
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTimeInMillis(end);

        return numDaysBetween(calStart, calEnd);
    }

    /**
     * calculates the days between the two Calendar objects
     * provided.
     * @param startDate start date for the period
     * @param endDate end date for the period
     * @return days between startDate and endDate
     */
    public static long numDaysBetween( Calendar startDate, Calendar endDate) {
        // Works on a clone so the caller's start Calendar is never moved.
        Calendar sDate = (Calendar)startDate.clone();      
        long daysBetween = 0;

        int startYear = sDate.get(Calendar.YEAR );
        int endYear = endDate.get(Calendar.YEAR );
        int month1 = sDate.get(Calendar.MONTH );
        int month2 = endDate.get(Calendar.MONTH );       

        // While more than 12 months remain, it jumps a whole year from January 1, or else jumps to
        // the next January 1. startYear is refreshed, but month1 is not.
        while (((endYear - startYear) * 12 + (month2 - month1)) > 12){
            if (sDate.get(Calendar.MONTH) == Calendar.JANUARY &&
                    sDate.get(Calendar.DAY_OF_MONTH) == sDate.getActualMinimum(Calendar.DAY_OF_MONTH)) {
                daysBetween = daysBetween + sDate.getActualMaximum(Calendar.DAY_OF_YEAR);
                sDate.add(Calendar.YEAR, 1);

            } else {
                // Days left until the next January 1, e.g. from December 31 of a 365-day year: 365
                // + 1 - 365 = 1.
                int daysRemaining = sDate.getActualMaximum(Calendar.DAY_OF_YEAR) + 1 - sDate.get(Calendar.DAY_OF_YEAR);
                sDate.add(Calendar.DAY_OF_YEAR, daysRemaining);
                daysBetween = daysBetween + daysRemaining;
            }
            startYear = sDate.get(Calendar.YEAR );
        }

        // Each pass moves one calendar month and adds the days actually crossed; add() clamps the
        // day, so January 31 to February 28 in a 365-day year adds 31 - 31 + 28 = 28.
        while ( ((month2 - month1) % 12) > 1){
            int dayBefore = sDate.get(Calendar.DAY_OF_MONTH);
            int monthLength = sDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            sDate.add(Calendar.MONTH, 1);
            daysBetween = daysBetween + monthLength - dayBefore + sDate.get(Calendar.DAY_OF_MONTH);
            month1 = sDate.get(Calendar.MONTH);

        }
        // Finishes one day at a time; before() compares full instants, so a leftover part-day
        // counts as a whole day, e.g. 09:00 to 10:00 the next day gives 2.
        while (sDate.before(endDate)) {
            sDate.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween += 1;
        }

        return daysBetween;
    }
    
    public static String getDateEdd(long millisec) {
        Calendar calin = Calendar.getInstance();
        calin.setTimeInMillis(millisec);
        // Abbreviated weekday name in the default locale, then month and day without zero padding.
        SimpleDateFormat sdf = new SimpleDateFormat("E M/d");
        String retDate = sdf.format(calin.getTime());
        
        return retDate;
    }
    
    public static String getDateMmddyy(long millisec) {
        Calendar calin = Calendar.getInstance();
        calin.setTimeInMillis(millisec);
        
        // Four-digit year, then two-digit month and day, separated by hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String retDate = sdf.format(calin.getTime());
        
        return retDate;
    }

}
