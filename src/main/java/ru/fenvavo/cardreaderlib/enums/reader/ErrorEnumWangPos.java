/*
 * Maps the WangPos terminal's error codes to the common AllReaderError. Every constant has one
 * non-null code, so lookups compare codes directly. The int overload turns a number into its
 * decimal text and reuses the string lookup, and UNKNOWN ("99") is the fallback.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

/**
 * Errors the WangPos terminal reports, by its numeric code.
 */
public enum ErrorEnumWangPos implements ErrorEnumInterface {

    CARD_READ_ERROR("Card reading error", "1", AllReaderError.CHIP_ACCESS),
    CANCELLED_BY_USER("Cancelled by user", "2", AllReaderError.USER_CANCELLED),
    TIMEOUT("Timeout", "3", AllReaderError.USER_TIME_OUT),
    PIN_CANCELLED("PIN entry cancelled", "4", AllReaderError.EMV_PIN_CANCEL),
    DECLINED_OFFLINE("Declined by card", "5", AllReaderError.DECLINED_OFFLINE),
    NO_SUPPORTED_APPLICATIONS("No supported applications", "6", AllReaderError.NO_SUPPORTED_APPLICATIONS),
    CARD_BLOCKED("Card blocked", "7", AllReaderError.CARD_BLOCKED),
    AIDS_LOADING("AIDs loading error", "8", AllReaderError.AIDS_LOADING),
    PUBLIC_KEY_LOADING("Public keys loading error", "9", AllReaderError.PUBLIC_KEY_LOADING),
    KEY_LOADING("Key loading error", "10", AllReaderError.TPK_ACCESS),
    UNKNOWN("", "99", AllReaderError.UNKNOWN);

    private final String description;
    private final String errorCode;
    private final AllReaderError allReaderError;
    /**
     * Shared by every holder of the constant, as each enum constant is a single instance.
     */
    private String otherErrorReaderDescription;

    ErrorEnumWangPos(String description, String errorCode, AllReaderError allReaderError) {
        this.description = description;
        this.errorCode = errorCode;
        this.allReaderError = allReaderError;
    }

    public static ErrorEnumWangPos getByCode(int code) {
        // E.g. 7 becomes "7" and gives CARD_BLOCKED, while 42 gives UNKNOWN.
        return getByCode(String.valueOf(code));
    }

    /**
     * UNKNOWN for a null or unlisted code.
     */
    public static ErrorEnumWangPos getByCode(String code) {
        if (code != null) {
            for (ErrorEnumWangPos error : values()) {
                // The input is trimmed, so " 3 " finds TIMEOUT. Unlike the Aisino lookup, the
                // stored codes are never null here.
                if (error.errorCode.equals(code.trim())) {
                    return error;
                }
            }
        }
        return UNKNOWN;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    @Override
    public String getDescriptionByCode(String code) {
        ErrorEnumWangPos error = getByCode(code);
        // Null for a null or unlisted code; only "99" returns UNKNOWN's empty description.
        return error == UNKNOWN && !UNKNOWN.errorCode.equals(code) ? null : error.description;
    }

    @Override
    public AllReaderError getCommonEnumByDescription(String description) {
        for (ErrorEnumWangPos error : values()) {
            // Exact match on the fixed text: "" finds UNKNOWN, and null or any other text gives
            // AllReaderError.UNKNOWN.
            if (error.description.equals(description)) {
                return error.allReaderError;
            }
        }
        return AllReaderError.UNKNOWN;
    }

    @Override
    public AllReaderError getCommonEnumByCode(String code) {
        return getByCode(code).allReaderError;
    }

    @Override
    public AllReaderError convertToAllReaderError() {
        // Returns the stored mapping without looking the code up again; the default would reach
        // the same value through getByCode.
        return allReaderError;
    }

    @Override
    public void setOtherErrorReaderDescription(String otherErrorReaderDescription) {
        this.otherErrorReaderDescription = otherErrorReaderDescription;
    }

    @Override
    public String getOtherErrorReaderDescription() {
        return otherErrorReaderDescription;
    }

    @Override
    public String getInformationReader() {
        // A fixed name rather than the class name the interface default returns.
        return "WangPos";
    }
}
