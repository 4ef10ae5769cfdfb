/*
 * Maps the reader's status report codes to constants and back, and names the subset of statuses
 * the reader holds until the terminal accepts them; lookups compare the exact string.
 */
package ru.fenvavo.util.spirelib.data.enums;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Two-digit codes of the reader's status message.
 */
public enum SpireReportStatusCode {
    /**
     * Fallback of getByCode; its "-1" does not follow the two-digit form of the reporting codes.
     */
    UNKNOWN("-1"),
    WAITING_FOR_CARD("01"),
    CARD_SWIPED("02"),
    SMARTCARD_INSERTED("03"),
    CONTACTLESS_CARD_TAPPED("04"),
    SMARTCARD_REMOVED("05"),
    APPLICATION_SELECTION_STARTED("06"),
    APPLICATION_SELECTION_COMPLETED("07"),
    AMOUNT_CONFIRMATION_STARTED("08"),
    AMOUNT_CONFIRMATION_COMPLETED("09"),
    PIN_ENTRY_STARTED("10"),
    PIN_ENTRY_COMPLETED("11"),
    PIN_ENTRY_BYPASSED("12"),
    PIN_ENTRY_ABORTED("13"),
    LAST_PIN_TRY("14"),
    PROCESSING("15");

    /**
     * Statuses the reader waits on until the terminal accepts them.
     */
    public static final Set<SpireReportStatusCode> WAITING_FOR_ACCEPT_REQUESTS = Collections.unmodifiableSet(EnumSet.of(
            CARD_SWIPED,
            SMARTCARD_INSERTED,
            CONTACTLESS_CARD_TAPPED,
            AMOUNT_CONFIRMATION_COMPLETED,
            PIN_ENTRY_COMPLETED,
            PIN_ENTRY_BYPASSED));

    private final String code;

    SpireReportStatusCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * A null or unmatched code gives UNKNOWN.
     */
    public static SpireReportStatusCode getByCode(String code) {
        // Linear scan in declaration order over up to 16 constants with no padding or trimming, so
        // "07" gives APPLICATION_SELECTION_COMPLETED while "7" or " 07" gives UNKNOWN.
        for (SpireReportStatusCode statusCode : values()) {
            if (statusCode.code.equals(code)) {
                return statusCode;
            }
        }
        return UNKNOWN;
    }
}
