/*
 * Enumerates errors common to every reader type, each with a display text and a unique code
 * string, and implements lookups between codes, texts and constants by scanning values(). UNKNOWN
 * is special: its final text comes from a separately set, mutable field on the constant rather
 * than from its own description. That field lives on the shared enum constant, so whatever is set
 * there is seen by every later caller.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

/**
 * общые ошибки для всех типов ридеров
 */

public enum AllReaderError implements ErrorEnumInterface {

    PAN_EQULSE("", "0"), //дублирующая карта
    EMV_PIN_CANCEL("Ошибка : Операция отменена оператором\n", "1"), //оффлайн пин отмена
    NOT_ACCEPTED("Ошибка  + (Not Accepted)\n", "2"),
    RETURNED_BY_TIMEOUT("Ошибка : Транзакция отменена по timeout\n", "4"), //закончилось время на ввод пин
    TPK_ACCESS("Ошибка загрузки данных на устройство.\n", "6"), //ошибка записи PIN ключа
    CHIP_ACCESS("Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом\n", "7"),
    PUBLIC_KEY_LOADING("Ошибка записи публичных ключей. Обратитесь в службу поддержки\n", "8"),
    AIDS_LOADING("Получены не корректные данные карточного профиля. Обратитесь в службу поддержки\n", "9"),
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
    DEVICE_NFC_DISABLED("NFC disabled", "47"),
    DEVICE_NFC_ABSENT("Device NFC absent", "48"),
    MAGSTRIPE_MODE_NOT_SUPPORTED("Operations using the magnetic mode of the contactless card are prohibited", "49"),

    /**
     * UNKNOWN takes 99, outside the 0 to 49 range, and codes 3 and 5 are not used.
     */
    UNKNOWN("", "99");

    /**
     * This field is not final and is never set by the constructor, so it stays null until
     * setOtherErrorReaderDescription is called.
     */
    private String otherErrorReaderDescription;
    private final String description;

    private final String errorCodeString;

    AllReaderError(String description, String errorCodeString) {
        this.description = description;
        this.errorCodeString = errorCodeString;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCode() {
        return errorCodeString;
    }

    /**
     * The loop never stops early, but codes are unique, so at most one constant matches. With no
     * match, including a null code, it returns null, not UNKNOWN.
     */
    @Override
    public String getDescriptionByCode(String code) {
        String descrip = null;

        for (AllReaderError e : values()) {
            if (e.errorCodeString.equals(code)) {
                descrip = e.description;
            }
        }

        return descrip;
    }

    /**
     * Many constants share the same description text, and the scan keeps the last match, so such a
     * lookup returns the latest-declared constant among them. No match, including null, gives
     * UNKNOWN.
     */
    @Override
    public AllReaderError getCommonEnumByDescription(String description) {
        ru.fenvavo.cardreaderlib.enums.reader.AllReaderError type = UNKNOWN;
        for (ru.fenvavo.cardreaderlib.enums.reader.AllReaderError el : ru.fenvavo.cardreaderlib.enums.reader.AllReaderError.values()) {
            if (el.description.equals(description)) {
                type = el;
            }
        }

        return type;
    }

    /**
     * Returns on the first match and checks null up front. Unlike getDescriptionByCode, a miss
     * gives UNKNOWN, not null.
     */
    @Override
    public AllReaderError getCommonEnumByCode(String code) {
        ru.fenvavo.cardreaderlib.enums.reader.AllReaderError type = UNKNOWN;
        if (code != null) {
            for (ru.fenvavo.cardreaderlib.enums.reader.AllReaderError el : ru.fenvavo.cardreaderlib.enums.reader.AllReaderError.values()) {
                if (el.errorCodeString.equals(code)) {
                    type = el;
                    return type;
                }
            }
        }
        return type;
    }

    @Override
    public String getOtherErrorReaderDescription() {
        return otherErrorReaderDescription;
    }

    /**
     * For example, CHIP_ACCESS returns its own text, and the other-error text is ignored. UNKNOWN
     * returns the text that was set, or an empty string if none was, so the result is never null.
     */
    @Override
    public String getFinalDescriptionError() {
        return !this.name().equals(UNKNOWN.name()) ? getDescription() : getOtherErrorReaderDescription() != null ? getOtherErrorReaderDescription() : "";
    }

    /**
     * Each call overwrites the previous text and affects only the constant it is called on.
     */
    @Override
    public void setOtherErrorReaderDescription(String otherErrorReaderDescription) {
        this.otherErrorReaderDescription = otherErrorReaderDescription;
    }

    @Override
    public String getInformationReader() {
        return "All reader";
    }
}
