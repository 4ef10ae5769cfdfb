/*
 * Catalogue of card reader error outcomes, each pairing a message with a numeric code held as a
 * string. Many messages are empty, and getFinalDescriptionError chooses the text to show, using a
 * per-constant override only for UNKNOWN.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum AllReaderErrorConv {
    /**
     * Codes are not contiguous: "3" and "5" are absent and the list jumps from "49" to "99", so
     * code strings cannot be mapped to constants by position or ordinal.
     */
    PAN_EQULSE("", "0"),
    EMV_PIN_CANCEL("Ошибка : Операция отменена оператором\n", "1"),
    NOT_ACCEPTED("Ошибка  + (Not Accepted)\n", "2"),
    RETURNED_BY_TIMEOUT("Ошибка : Транзакция отменена по timeout\n", "4"),
    TPK_ACCESS("Ошибка загрузки данных на устройство.\n", "6"),
    CHIP_ACCESS("Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом\n", "7"),
    PUBLIC_KEY_LOADING("Ошибка инициализации устройства (ключи RSA)\n", "8"),
    AIDS_LOADING("Ошибка инициализации устройства (ключи AIDS)\n", "9"),

    BATTERY_TOO_LOW("Низкий заряд батареи устройства, операция невозможна, выполните заряд устройства\n", "10"),
    TIME_OUT("Превышено время ожидания соединения с терминалом.\n", "11"),
    GENERAL_FAILURE("", "12"),
    APPLICATION_SELECTION_FAILURE("", "13"),
    INITIATE_APPLICATION_PROCESSING_FAILURE("Processing Error. Try Another Card.", "14"),
    READ_APPLICATION_DATA_FAILURE("", "15"),
    OFFLINE_DATA_AUTHENTICATION_FAILURE("", "16"),
    PROCESS_RESTRICTIONS_FAILURE("", "17"),
    TERMINAL_RISK_MANAGEMENT_FAILURE("", "18"),
    CARDHOLDER_VERIFICATION_METHOD_FAILURE("", "19"),
    TERMINAL_ACTION_ANALYSIS_FAILURE("", "20"),
    CARD_ACTION_ANALYSIS_FAILURE("", "21"),
    COMPLETION_FAILURE("", "22"),
    TRANSACTION_TERMINATED("", "23"),
    NO_ANSWER_TO_RESET("", "24"),
    SWIPED_READ_FAILURE("", "25"),
    CARD_REMOVED("", "26"),
    USER_CANCELLED("", "27"),
    NO_SUPPORTED_APPLICATIONS("The are no supported AIDS for card", "28"),
    CARD_BLOCKED("", "29"),
    CHIP_READ_FAILURE("", "30"),
    USER_TIME_OUT("", "31"),
    DUKPT_KEY_FAILURE("", "32"),
    MKSK_KEY_FAILURE("", "33"),
    NOT_ALLOWED("", "34"),
    EXP_DATE("", "35"),
    MANDATORY_CHIP("", "36"),
    ACCEPT_CHIP_CARD("", "37"),
    ERROR_PIN_BY_PASS("", "38"),
    FIRMWARE_UPLOAD_ABORTED("", "39"),
    DUPLICATE_AID("", "40"),
    TIMEOUT_ENTERING_PIN("", "41"),
    DECLINED_OFFLINE("The transaction has been declined offline", "42"),
    NOT_SUPPORTED_CVM_TYPE("Not supported CVM type", "43"),
    TRANSACTION_LIMIT_EXCEEDED("Transaction limit exceeded", "44"),
    ENTER_PIN_DISPLAY_ERROR("An error was occurred during the PIN form displaying", "45"),
    ENTER_PIN_INTERNAL_ERROR("An error was occurred during the PIN entering", "46"),
    DEVICE_NFC_DISABLED("NFC is switched off", "47"),
    DEVICE_NFC_ABSENT("NFC is absent", "48"),
    MAGSTRIPE_MODE_NOT_SUPPORTED("Operations using the magnetic mode of the contactless card are prohibited", "49"),
    UNKNOWN("", "99");

    private final String description;
    private final String errorCodeString;
    /**
     * Not final and not set by the constructor, so it starts null; each enum constant is one
     * shared instance, so a value set on a constant is seen by every user of that constant for the
     * rest of the run.
     */
    private String otherErrorReaderDescription;

    AllReaderErrorConv(String description, String errorCodeString) {
        this.description = description;
        this.errorCodeString = errorCodeString;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return errorCodeString;
    }

    public String getOtherErrorReaderDescription() {
        return otherErrorReaderDescription;
    }

    /**
     * Returns description for every constant except UNKNOWN, even when that description is empty
     * and an override is set; for UNKNOWN it returns the override, or "" when none is set. For
     * example, UNKNOWN with override "X" gives "X", while CARD_BLOCKED gives "" whatever its
     * override is.
     */
    public String getFinalDescriptionError() {
        // Comparing names works the same as comparing with UNKNOWN directly, because enum constant
        // names are unique.
        return !name().equals(UNKNOWN.name()) ? getDescription()
                : getOtherErrorReaderDescription() != null ? getOtherErrorReaderDescription() : "";
    }

    public void setOtherErrorReaderDescription(String otherErrorReaderDescription) {
        this.otherErrorReaderDescription = otherErrorReaderDescription;
    }
}
