/*
 * Extracts fields from magnetic-stripe track data with two precompiled regular expressions. Track
 * 1 gives the cardholder name, and track 2 or its equivalent gives the card number, expiry,
 * service code and discretionary data. Both methods return null for null input or when nothing
 * matches.
 */
package ru.fenvavo.cardreaderlib.util;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseUtils {
    /**
     * Group 1 is a 10 to 19 digit number and group 2 is the name between '^' separators (2 to 26
     * characters, no '^'). Group 3 is four digits or '^', group 4 is three digits or '^', and an
     * optional ';...?' section follows. The lazy prefix skips any text before the number.
     */
    private static final Pattern track1PatternFull = Pattern.compile("^.*?([0-9]{10,19})\\^([^^]{2,26})\\^([0-9]{4}|\\^)([0-9]{3}|\\^)[^;]*(;([^?]*)\\?.*)?$");
    /**
     * Group 1 is up to 19 digits, followed by a separator of '=', 'D' or 'd'. Group 2 is four
     * digits or '=', group 3 is three digits or '=', group 4 is the digits that follow, and group
     * 5 is the rest, such as padding.
     */
    private static final Pattern track2PatternFull = Pattern.compile("^.*?([0-9]{1,19})(?:[=Dd])([0-9]{4}|=)([0-9]{3}|=)([0-9]*)(.*)$");

    public static String extractCardHolderFromTrack1(String data) {
        if (data == null) return null;
        Matcher matcher = track1PatternFull.matcher(data);
        if (matcher.find()) {
            // Only the name group is used, and any spaces inside it are kept.
            return matcher.group(2);
        }
        return null;
    }

    /**
     * "1234567890123456=49121010000" gives pan "1234567890123456", expDate "4912", serviceCode
     * "101" and discretionaryData "0000". In "...D4912101000F", the trailing F falls into group 5,
     * so discretionaryData is "000".
     */
    public static Track2ParsedData parseTrack2EquivalentData(String data) {
        if (data == null) return null;
        Matcher matcher = track2PatternFull.matcher(data);
        if(matcher.find()){
            int groupCount = matcher.groupCount();
            String pan = matcher.group(1);
            String expDate = matcher.group(2);
            String serviceCode = matcher.group(3);
            String discretionaryData = null;
            if(groupCount > 3){
                discretionaryData = matcher.group(4);
            }
            return new Track2ParsedData(pan, expDate, serviceCode, discretionaryData);
        }
        return null;
    }

    /**
     * The result holds no setters. equals compares all four fields and treats two nulls as equal.
     */
    public static class Track2ParsedData {
        private String pan;
        private String expDate;
        private String serviceCode;
        private String discretionaryData;

        private Track2ParsedData(String pan, String expDate, String serviceCode, String discretionaryData) {
            this.pan = pan;
            this.expDate = expDate;
            this.serviceCode = serviceCode;
            this.discretionaryData = discretionaryData;
        }

        public String getPan() {
            return pan;
        }

        public String getExpDate() {
            return expDate;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getDiscretionaryData() {
            return discretionaryData;
        }

        @Override
        public boolean equals(Object obj) {
            if(obj instanceof Track2ParsedData){
                Track2ParsedData track2ParsedData = (Track2ParsedData) obj;
                return Objects.equals(track2ParsedData.pan, this.pan)
                        && Objects.equals(track2ParsedData.expDate, this.expDate)
                        && Objects.equals(track2ParsedData.serviceCode, this.serviceCode)
                        && Objects.equals(track2ParsedData.discretionaryData, this.discretionaryData);
            }
            return false;
        }
    }
}
