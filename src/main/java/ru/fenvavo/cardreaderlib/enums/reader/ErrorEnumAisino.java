/*
 * Maps errors reported by Aisino readers to the library's common AllReaderError. The constants
 * come in two groups. Those with an EMV kernel code are found by getByCode. Those with only an
 * error type, naming the failed step, are reached through getByCodeOrType when the code matches
 * nothing. UNKNOWN, with code "99", is the fallback of every lookup, and each constant stores its
 * common error so conversion needs no lookup.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

/**
 * Errors of the Aisino readers: EMV kernel codes, and the failed command (error type) where the
 * code says nothing more.
 */
public enum ErrorEnumAisino implements ErrorEnumInterface {

    /**
     * Code-based constants: errorType is null, so the type scan in getByCodeOrType never returns
     * them.
     */
    USER_CANCEL("User canceled", "-5", null, AllReaderError.EMV_PIN_CANCEL),
    TIMEOUT("Operation timeout", "-6", null, AllReaderError.RETURNED_BY_TIMEOUT),
    NOT_ACCEPTED("Transaction not accepted", "-8", null, AllReaderError.NOT_ACCEPTED),
    DECLINED("Transaction declined", "-9", null, AllReaderError.DECLINED_OFFLINE),
    NO_APPLICATION("No more candidate for selection", "-4", null, AllReaderError.NO_SUPPORTED_APPLICATIONS),
    APPLICATION_BLOCKED("Application already blocked", "-3", null, AllReaderError.CARD_BLOCKED),
    CARD_BLOCKED("Card already blocked", "-22", null, AllReaderError.CARD_BLOCKED),
    CARD_RESET("IC card reset error", "-20", null, AllReaderError.NO_ANSWER_TO_RESET),
    CARD_COMMAND("IC card command exchange error", "-21", null, AllReaderError.CHIP_ACCESS),
    USE_CONTACT("Please use contact interface instead", "-25", null, AllReaderError.ACCEPT_CHIP_CARD),
    APPLICATION_EXPIRED("Application already expired", "-26", null, AllReaderError.EXP_DATE),
    PIN_BYPASSED("Cardholder bypassed the PIN entry process", "-12", null, AllReaderError.ERROR_PIN_BY_PASS),
    TRANSACTION_LIMIT_EXCEEDED("Transaction amount exceeds limit", "-30", null, AllReaderError.TRANSACTION_LIMIT_EXCEEDED),
    MAGSTRIPE_MODE_NOT_SUPPORTED("Operations using the magnetic mode of the contactless card are prohibited", "18", null, AllReaderError.MAGSTRIPE_MODE_NOT_SUPPORTED),

    /**
     * Type-based constants: errorCode is null, so getByCode never returns them, and getCode
     * reports their type instead, e.g. "2" for LOAD_AID.
     */
    CONNECT("Connection error", null, "0", AllReaderError.TIME_OUT),
    LOAD_PUBLIC_KEY("Public keys loading error", null, "1", AllReaderError.PUBLIC_KEY_LOADING),
    LOAD_AID("AIDs loading error", null, "2", AllReaderError.AIDS_LOADING),
    LOAD_KEYS("Keys loading error", null, "3", AllReaderError.TPK_ACCESS),
    READ_CARD("Card reading error", null, "9", AllReaderError.CHIP_ACCESS),

    UNKNOWN("", "99", null, AllReaderError.UNKNOWN);

    private final String description;
    private final String errorCode;
    private final String errorType;
    private final AllReaderError allReaderError;
    /**
     * Mutable, yet each enum constant is one shared instance, so a text set here is seen by every
     * holder of that constant until it is set again.
     */
    private String otherErrorReaderDescription;

    ErrorEnumAisino(String description, String errorCode, String errorType, AllReaderError allReaderError) {
        this.description = description;
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.allReaderError = allReaderError;
    }

    /**
     * UNKNOWN for a null or unlisted code.
     */
    public static ErrorEnumAisino getByCode(String code) {
        if (code != null) {
            for (ErrorEnumAisino error : values()) {
                if (code.equals(error.errorCode)) {
                    return error;
                }
            }
        }
        return UNKNOWN;
    }

    /**
     * The error of the code, else the error of the failed command, else UNKNOWN.
     */
    public static ErrorEnumAisino getByCodeOrType(String code, String errorType) {
        ErrorEnumAisino byCode = getByCode(code);
        // An explicit "99" also falls through here, since it yields UNKNOWN. E.g. code "-7" with
        // type "2" gives LOAD_AID, while code "-5" gives USER_CANCEL whatever the type.
        if (byCode != UNKNOWN || errorType == null) {
            return byCode;
        }
        for (ErrorEnumAisino error : values()) {
            if (errorType.equals(error.errorType)) {
                return error;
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
        return errorCode != null ? errorCode : errorType;
    }

    @Override
    public String getDescriptionByCode(String code) {
        ErrorEnumAisino error = getByCode(code);
        // Null for a null or unlisted code, and for a type such as "1"; only "99" itself returns
        // UNKNOWN's empty description.
        return error == UNKNOWN && !UNKNOWN.errorCode.equals(code) ? null : error.description;
    }

    @Override
    public AllReaderError getCommonEnumByDescription(String description) {
        for (ErrorEnumAisino error : values()) {
            // Exact match, and the first hit wins; "" finds UNKNOWN, while null matches nothing
            // and gives AllReaderError.UNKNOWN.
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

    /**
     * Overridden because the default looks up getCode(). For a type-based constant such as
     * LOAD_PUBLIC_KEY that is "1", which getByCode maps to UNKNOWN.
     */
    @Override
    public AllReaderError convertToAllReaderError() {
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
        // A fixed name instead of the interface default, the simple class name.
        return "Aisino";
    }
}
