/*
 * Holds the shared constants for the host exchange: timing values in milliseconds and single-byte
 * control codes for framing messages. It also has small helpers that format byte arrays and dates
 * for logs and requests.
 */
package ru.quaralix.paygate.sbp.abrussia;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import ru.quaralix.paygate.domain.BankTypes;

public class Common {



    public final static String LOG_TAG = "PAYGATE";
    public final static int SLEEP_BETWEEN_STATUS_REQUESTS = 5000;
    public final static int SERVER_ANSWER_WAIT_PAUSE = 1200;
    /**
     * Used by TCPSocket.readData as the socket timeout for each read, so a reply is treated as
     * finished after 2000 ms pass with no new byte.
     */
    public final static int SERVER_ANSWER_READ_TIMEOUT = 2000;

    /**
     * These are single-byte control codes compared against raw protocol bytes. Their values must
     * match the peer byte for byte.
     */
    public final static byte EOT = 0x4;
    public final static byte ENQ = 0x5;
    public final static byte ACK = 0x6;
    public final static byte NAK = 0x15;
    public final static byte SOH = 0x01;
    public final static byte STX = 0x02;
    public final static byte ETX = 0x03;
    public final static byte GS = 0x1d;
    public final static byte FS = 0x1c;
    public final static byte PS = 0x10;
    public final static byte CR = 0xd;

    public final static int MAX_QR_PAY_TIME = 180;

    public static String bytesArrToHexStr(byte[] arr) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            // A byte widens to a signed int, so a negative byte such as 0x80 prints as
            // "0xffffff80". Values get no leading zero (5 gives "0x5,"), and every entry ends with
            // a comma, including the last.
            int val = arr[i];
            hex.append("0x" + Integer.toHexString(val) + ",");
        }

        return hex.toString();
    }


    public static String getCurrentDate(String format) {

        // Formats the current time with the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar c = Calendar.getInstance();
        return sdf.format(c.getTime());
    }

    /**
     * Returns the current time shifted by the given hours. For example, hours = 2 at 10:00 gives
     * 12:00 in the chosen pattern, and a negative value moves backwards. Every bank type except
     * Raiffeisen gets the compact yyMMddHHmmss form.
     */
    public static String getExpirationDate(int hours, int bankType) {

        String pattern ="yyMMddHHmmss";
        if(bankType==BankTypes.Raiffeisen.getValue()) pattern ="yyyy-MM-dd'T'HH:mm:ssZZZZZ"; //the example of date format for Raiffeisen: "2016-06-15T16:38:55+03:00"

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Calendar c = new GregorianCalendar();
        c.add(Calendar.HOUR, hours);
        return sdf.format(c.getTime());
    }

}
