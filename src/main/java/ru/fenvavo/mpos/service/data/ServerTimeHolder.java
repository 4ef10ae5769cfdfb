/*
 * Keeps the most recent time reported by the server, parsed from text in a day-month-year pattern
 * with 24-hour time. init must run before getInstance, and each init resets the stored time.
 */
package ru.fenvavo.mpos.service.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.fenvavo.logger.Logger;

/**
 * Singleton server time holder.
 */
public class ServerTimeHolder {

    //singleton
    private static ServerTimeHolder instance = null;

    private static final String TRANSACTION_DATE_PATTERN = "dd.MM.yyyy HH:mm:ss";

    /**
     * This is static rather than per instance, which is why the constructor clears it when init
     * creates a new holder.
     */
    private static Date date;

    private ServerTimeHolder() {
        date = null;
    }

    /**
     * Return this Singleton instance
     *
     * @return instance of ServerTimeHolder class
     */
    public synchronized static ServerTimeHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Token holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Initialize this Singleton
     */
    public synchronized static void init() {
        instance = new ServerTimeHolder();
    }

    public void setDate(String dateFromServer) {
        synchronized (this) {
            Date serverDate = null;
            if (dateFromServer != null) {
                try {
                    // A new formatter is made on each call, and parsing uses the default time
                    // zone.
                    serverDate = new SimpleDateFormat(TRANSACTION_DATE_PATTERN).parse(dateFromServer);
                } catch (ParseException e) {
                    Logger.w(e);
                }
            }
            // Null or unparsable input clears the stored time instead of keeping the previous one;
            // parse failures are only logged.
            date = serverDate;
        }
    }

    public synchronized Date getDate() {
        return date;
    }
}
