/*
 * Small comparison helpers: identity matching against a list of values, a test for an all-zero
 * string, and an ordering of dates by month and year built on two Calendar field comparisons.
 */
package ru.fenvavo.cardreaderlib.util;

import java.util.Calendar;
import java.util.Date;

public class CompareUtils {
    @SafeVarargs
    public static <T> boolean anyMatch(T value, T... valuesToCompare) {
        for(T compareValue : valuesToCompare){
            if(value == compareValue) return true;
        }
        return false;
    }

    public static boolean isFullZeroStringOrNull(String string){
        if(string == null) return true;
        // Null and the empty string both count as all zeros, and the bytes come from the platform
        // default charset.
        for(byte ch : string.getBytes()){
            if(ch != '0') return false;
        }
        return true;
    }

    /**
     * Both dates are read in the default time zone. The year decides first and then the month,
     * while days and times are ignored, so the first and last day of one month compare as 0. The
     * result is -1, 0 or 1.
     */
    public static int compareDatesOnlyByMonthAndYear(Date date, Date anotherDate){
        Calendar firstCalendar = Calendar.getInstance();
        Calendar secondCalendar = Calendar.getInstance();

        firstCalendar.setTime(date);
        secondCalendar.setTime(anotherDate);

        return compareDatesByYear(firstCalendar, secondCalendar) != 0 ? compareDatesByYear(firstCalendar, secondCalendar)
                : compareDatesByMonth(firstCalendar, secondCalendar);
    }

    private static int compareDatesByYear(Calendar firstCalendar, Calendar secondCalendar){
        return  Integer.valueOf(firstCalendar.get(Calendar.YEAR))
                .compareTo(Integer.valueOf(secondCalendar.get(Calendar.YEAR)));
    }

    private static int compareDatesByMonth(Calendar firstCalendar, Calendar secondCalendar){
        return  Integer.valueOf(firstCalendar.get(Calendar.MONTH))
                .compareTo(Integer.valueOf(secondCalendar.get(Calendar.MONTH)));
    }
}
