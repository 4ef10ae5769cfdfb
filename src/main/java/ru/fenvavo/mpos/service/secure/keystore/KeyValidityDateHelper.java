/*
 * Computes the validity window for generated keys from the current local time, from two days back
 * to ten years ahead. Each call reads the clock again.
 */
package ru.fenvavo.mpos.service.secure.keystore;

import java.util.Calendar;
import java.util.Date;

public class KeyValidityDateHelper {

    public Date generateStartDateForKey() {
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, -2);
        return startDate.getTime();
    }

    public Date generateEndDateForKey() {
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);
        return endDate.getTime();
    }

}
