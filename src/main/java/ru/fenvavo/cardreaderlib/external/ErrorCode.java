package ru.fenvavo.cardreaderlib.external;

/**
 * Error codes a Roam reader reports, as the library sees them. Codes the library does not tell
 * apart become Unknown.
 */
public enum ErrorCode {
    CommandNotValidAtThisPointE2E,
    CardReaderNotConnected,
    DeviceBusy,
    TimeoutExpired,
    ReaderDisconnected,
    BatteryTooLowError,
    SwipedCardReadError,
    ApplicationBlocked,
    CardBlocked,
    CardExpired,
    PINEntryCancelled,
    PINBypassed,
    DuplicateAID,
    TransactionDeclined,
    Unknown;

    /**
     * Matches the reader library's constant name; null or an unlisted name gives Unknown.
     */
    public static ErrorCode getByName(String name) {
        if (name != null) {
            for (ErrorCode code : values()) {
                if (code.name().equals(name)) {
                    return code;
                }
            }
        }
        return Unknown;
    }
}
