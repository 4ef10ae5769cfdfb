/*
 * Orders version strings of the library by reading them as dates in yyMMd form, with "-Inf" and
 * "+Inf" as bounds that compare below and above any version.
 */
package ru.fenvavo.aisino_a90lib.helper.api;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Utility class for dealing with version of android_device_A90Library library.
 */
public class ApiVersion implements Comparable<ApiVersion> {

    public static final String INFINITY_MINUS = "-Inf";

    public static final String INFINITY_PLUS = "+Inf";

    private final DateFormat format;

    private final String versionStr;

    public ApiVersion(String versionStr) {
        this.versionStr = versionStr;
        // The day field is a single "d", so the digits left after yyMM are read as the day:
        // "230115" parses to 15 January 2023 and "221230" to 30 December 2022, so the first
        // compares greater.
        format = new SimpleDateFormat("yyMMd", Locale.getDefault());
    }

    @Override
    public int compareTo(ApiVersion apiVersion) {
        // Only the argument is checked for a bound; "-Inf" makes this version greater and "+Inf"
        // makes it smaller, without parsing either string.
        if (apiVersion.versionStr.equalsIgnoreCase(ApiVersion.INFINITY_MINUS)) {
            return 1;
        }
        if (apiVersion.versionStr.equalsIgnoreCase(ApiVersion.INFINITY_PLUS)) {
            return -1;
        }
        try {
            return format.parse(versionStr).compareTo(format.parse(apiVersion.versionStr));
        } catch (ParseException e) {
            // A string that cannot be parsed ends the comparison with an unchecked exception, so a
            // sort over such versions fails at runtime.
            throw new IllegalStateException("Incorrect api version");
        }
    }
}
