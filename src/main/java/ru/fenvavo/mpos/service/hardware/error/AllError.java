/*
 * Error catalog in which each constant carries a description, a string code and an ErrorGroup.
 * Reader errors are turned into constants by convertByErrorHandler, server errors by the
 * getErrorHandlerServer and getErrorHandlerUnknown factories, and a code string can be resolved
 * with getCommonEnumByCode. The constants are singletons with mutable fields, so these factories
 * write request-specific details into the same shared constant they return: server and host codes,
 * server text, extra reader text. getFinalDescription later chooses server text or reader text
 * from those fields, according to the group.
 */
package ru.fenvavo.mpos.service.hardware.error;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

public enum AllError implements ErrorHandler {

    /**
     * Codes are strings and are compared with equals, so a lookup of "07" would not match the "7"
     * of CHIP_ACCESS.
     */
    PAN_EQULSE("", "0",ErrorGroup.READER),
    EMV_PIN_CANCEL("Ошибка : Операция отменена оператором\n","1", ErrorGroup.READER),
    NOT_ACCEPTED("Ошибка  + (Not Accepted)\n","2",ErrorGroup.READER),
    RETURNED_BY_TIMEOUT("Ошибка : Транзакция отменена по timeout\n","4",ErrorGroup.READER),
    TPK_ACCESS("Ошибка загрузки данных на устройство.\n", "6", ErrorGroup.READER),
    CHIP_ACCESS("Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом\n", "7", ErrorGroup.READER),
    PUBLIC_KEY_LOADING("Ошибка инициализации устройства (ключи RSA)\n", "8", ErrorGroup.READER), //Ошибка загрузки ключей на терминал  8
    AIDS_LOADING("Ошибка инициализации устройства (ключи AIDS)\n", "9", ErrorGroup.READER),

    BATTERY_TOO_LOW("Низкий заряд батареи устройства, операция невозможна, выполните заряд устройства\n", "10", ErrorGroup.READER),
    TIME_OUT("Превышено время ожидания соединения с терминалом.\n", "11", ErrorGroup.READER),
    GENERAL_FAILURE("", "12", ErrorGroup.READER),
    APPLICATION_SELECTION_FAILURE("", "13", ErrorGroup.READER),
    INITIATE_APPLICATION_PROCESSING_FAILURE("Processing Error. Try Another Card.", "14", ErrorGroup.READER),
    READ_APPLICATION_DATA_FAILURE("", "15", ErrorGroup.READER),
    OFFLINE_DATA_AUTHENTICATION_FAILURE("", "16", ErrorGroup.READER),
    PROCESS_RESTRICTIONS_FAILURE("", "17", ErrorGroup.READER),
    TERMINAL_RISK_MANAGEMENT_FAILURE("", "18", ErrorGroup.READER),
    CARDHOLDER_VERIFICATION_METHOD_FAILURE("", "19", ErrorGroup.READER),
    TERMINAL_ACTION_ANALYSIS_FAILURE("", "20", ErrorGroup.READER),
    CARD_ACTION_ANALYSIS_FAILURE("", "21", ErrorGroup.READER),
    OLD_VERSION("Версия ПО в ПИН-паде не поддерживает данную функцию", "22", ErrorGroup.READER),
    /**
     * Shares code "22" with OLD_VERSION. getCommonEnumByCode stops at the first match in
     * declaration order, so "22" resolves to OLD_VERSION and never to this constant.
     */
    ALIPAY_REVERSAL_LAST_OPERATION("", "22", ErrorGroup.SERVER),
    TRANSACTION_TERMINATED("", "23", ErrorGroup.READER),
    NO_ANSWER_TO_RESET("", "24", ErrorGroup.READER),
    SWIPED_READ_FAILURE("", "25", ErrorGroup.READER),
    CARD_REMOVED("", "26", ErrorGroup.READER),
    USER_CANCELLED("", "27", ErrorGroup.READER),
    NO_SUPPORTED_APPLICATIONS("The are no supported AIDS for card", "28", ErrorGroup.READER),
    CARD_BLOCKED("", "29", ErrorGroup.READER),
    CHIP_READ_FAILURE("", "30", ErrorGroup.READER),
    USER_TIME_OUT("", "31", ErrorGroup.READER),
    DUKPT_KEY_FAILURE("", "32", ErrorGroup.READER),
    MKSK_KEY_FAILURE("", "33", ErrorGroup.READER),
    NOT_ALLOWED("", "34", ErrorGroup.READER),
    EXP_DATE("Истёк срок действия карты", "35", ErrorGroup.READER),
    MANDATORY_CHIP("", "36", ErrorGroup.READER),
    ACCEPT_CHIP_CARD("", "37", ErrorGroup.READER),
    ERROR_PIN_BY_PASS("", "38", ErrorGroup.READER),
    FIRMWARE_UPLOAD_ABORTED("","39",ErrorGroup.READER),
    /**
     * Shares code "39" with FIRMWARE_UPLOAD_ABORTED, which is declared first. A lookup of "39"
     * therefore returns FIRMWARE_UPLOAD_ABORTED, even when convertByErrorHandler produced this
     * constant.
     */
    COMPLETION_FAILURE("", "39", ErrorGroup.READER),
    DUPLICATE_AID("", "40", ErrorGroup.READER),
    DOWNLOAD_ERROR("Ошибка загрузки файла прошивки\n", "41", ErrorGroup.READER),
    INSTALL_ERROR("Ошибка установки файла прошивки\n", "42", ErrorGroup.READER),
    REBOOT_ERROR("Ошибка перезагрузки\n", "43", ErrorGroup.READER),
    TIMEOUT_ENTERING_PIN("","44", ErrorGroup.READER),
    DECLINED_OFFLINE("The transaction has been declined offline","45", ErrorGroup.READER),
    NOT_SUPPORTED_CVM_TYPE("Not supported CVM type","46", ErrorGroup.READER),
    TRANSACTION_LIMIT_EXCEEDED("Transaction limit exceeded","47", ErrorGroup.READER),
    ENTER_PIN_DISPLAY_ERROR("An error was occurred during the PIN form displaying","48", ErrorGroup.READER),
    ENTER_PIN_INTERNAL_ERROR("An error was occurred during the PIN entering","49", ErrorGroup.READER),
    DEVICE_NFC_DISABLED("", "50", ErrorGroup.READER),
    DEVICE_NFC_ABSENT("", "51", ErrorGroup.READER),
    MAGSTRIPE_MODE_NOT_SUPPORTED("Operations using the magnetic mode of the contactless card are prohibited","52", ErrorGroup.READER),
    // DECLINE
    DECLINE_REVERSAL("","100", ErrorGroup.READER),
    DECLINE_CAPTURE("","101", ErrorGroup.READER),
    DECLINE_REVERSAL_CAPTURE("","102", ErrorGroup.READER),
    DECLINE_NO_REQUIRES("","103", ErrorGroup.READER),

    //AUTHORIZATION
    ENTRANCE_BY_READER_ERROR("","403", ErrorGroup.AUTHORIZATION),

    /**
     * getCommonEnumByCode falls back to UNKNOWN when nothing matches. Its code is rewritten at run
     * time: convertByErrorHandler copies the reader's code onto it, and getErrorHandlerUnknown and
     * the default branch put "999999" back.
     */
    UNKNOWN("", "999999", ErrorGroup.UNKNOWN),
    SERVER_ERROR("","9999999", ErrorGroup.SERVER),
    HOST_ERROR("","99999999", ErrorGroup.HOST),
    /**
     * Shares "99999999" with HOST_ERROR, which is declared first, so a lookup of that code returns
     * HOST_ERROR.
     */
    NETWORK_CONNECTION_ERROR("","99999999", ErrorGroup.SERVER),;


    /**
     * Every field except errorGroup is mutable and belongs to the enum constant itself. A value
     * set for one error therefore stays visible to every later user of that constant until it is
     * overwritten.
     */
    private String hostDescription;
    private String hostResultCode;
    private String otherReaderError;
    /**
     * Stays null until setResultCode runs. In the code shown, that happens only in
     * getErrorHandlerUnknown and the getErrorHandlerServer overloads.
     */
    private ResultCode resultCode;
    private String serverCode;
    private String serverDescription;
    private String description;
    private String errorCodeString;
    /**
     * The only final field, fixed per constant. It alone decides which branch getFinalDescription
     * takes.
     */
    private final ErrorGroup errorGroup;

    /**
     * Sets only description, code and group. Host, server, reader-extra and result fields start
     * out null.
     */
    AllError(String description, String errorCodeString,  ErrorGroup errorGroup) {
        this.description = description;
        this.errorCodeString = errorCodeString;
        this.errorGroup=errorGroup;
    }


    public String getDescription() {
        return description;
    }

    /**
     * Returns the current errorCodeString, which can differ from the declared code after
     * setErrorCodeString. For example, UNKNOWN reports the reader's code after an unknown reader
     * error.
     */
    public String getCode() {
        return errorCodeString;
    }
    @Override
    public String getHostResultCode(){
        return hostResultCode;
    }
    @Override
    public void setHostResultCode(String hostResultCode){
        this.hostResultCode = hostResultCode;
    }
    @Override
    public String getHostDescription(){
        return hostDescription;
    }
    @Override
    public void setHostDescription(String hostDescription){
        this.hostDescription = hostDescription;
    }

    /**
     * Extra reader text. handleReaderError prefers it over description whenever it is not null.
     */
    public String getOtherErrorReaderDescription(){
        return otherReaderError;
    }

    public void setOtherErrorDescription(String otherReaderError){
        this.otherReaderError = otherReaderError;
    }

    /**
     * Changes what getCode returns and what getCommonEnumByCode matches for this constant, for all
     * callers.
     */
    public void setErrorCodeString(String errorCodeString) {
        this.errorCodeString = errorCodeString;
    }

    @Override
    public ErrorGroup getErrorGroup() {
        return errorGroup;
    }

    public void setServerDescription(String serverDescription) {
        this.serverDescription = serverDescription;
    }

    public String getServerDescription() {
        return serverDescription;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void  setResultCode(ResultCode resultCode){
        this.resultCode = resultCode;
    }

    /**
     * Replaces the constant's built-in text for every later caller, because the constant is
     * shared.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Ignores the receiver and scans all constants in declaration order, comparing each one's
     * current code. A null code skips the scan and returns UNKNOWN, and so does a code that
     * nothing matches. When codes repeat, the earliest constant wins: "39" gives
     * FIRMWARE_UPLOAD_ABORTED.
     */
    @Override
    public ErrorHandler getCommonEnumByCode(String code) {
        AllError errorCommonEnum = UNKNOWN;
        if (code != null) {
            AllError[] allErrors = AllError.values();
            for (AllError error : allErrors) {
                if (error.getCode().equals(code)) {
                    errorCommonEnum = error;
                    break;
                }
            }
        }
        return errorCommonEnum;
    }
    @Override
    public ResultCode getResultCode(){
        return resultCode;
    }
    /**
     * Only the SERVER group returns the server description. Every other group (READER, UNKNOWN,
     * AUTHORIZATION, HOST) goes through handleReaderError. For example, HOST_ERROR ignores any
     * server description set on it.
     */
    public String getFinalDescription() {
        switch (getErrorGroup()) {
            case SERVER:
                // For a SERVER constant that no factory has filled yet, this is null.
                return getServerDescription();
            default:
            return handleReaderError();
        }
    }

    /**
     * Returns the extra reader text if it is set, otherwise the built-in description. Any null
     * check on the description itself is left to the caller.
     */
    private String handleReaderError() {
        if (getOtherErrorReaderDescription() != null) {
            return getOtherErrorReaderDescription();
        } else {
            return getDescription();
        }

    }

    /**
     * Fills the shared UNKNOWN with server details and returns it. Host fields are not cleared
     * here, so values set on UNKNOWN earlier through those setters remain.
     */
    public static ErrorHandler getErrorHandlerUnknown(String serverDescription, String serverCode) {
        AllError errorHandler = UNKNOWN;
        errorHandler.setServerDescription(serverDescription);
        // UNKNOWN's group is UNKNOWN, so getFinalDescription reads the extra reader text rather
        // than the server text. Copying serverDescription into it makes that text the one
        // displayed.
        errorHandler.setOtherErrorDescription(serverDescription);
        // Puts back the standard code, which convertByErrorHandler may have replaced with a reader
        // code.
        errorHandler.setErrorCodeString("999999");
        errorHandler.setServerCode(serverCode);
        errorHandler.setResultCode(ResultCode.fromStringCode(serverCode));
        return errorHandler;

    }

    /**
     * Mutates the shared SERVER_ERROR. Host fields are cleared, so values from an earlier
     * four-argument call do not remain.
     */
    public static ErrorHandler getErrorHandlerServer(String serverDescription, String serverCode) {
        AllError errorHandler = SERVER_ERROR;
        errorHandler.setHostResultCode(null);
        errorHandler.setHostDescription(null);
        errorHandler.setServerDescription(serverDescription);
        errorHandler.setServerCode(serverCode);
       errorHandler.setResultCode(ResultCode.fromStringCode(serverCode));
        return errorHandler;

    }



    /**
     * Overwrites all five server and host fields of the shared SERVER_ERROR. Its group is SERVER,
     * so getFinalDescription then returns the serverDescription passed here.
     */
    public static ErrorHandler getErrorHandlerServer(String serverDescription, String serverCode,String hostResultCode,String hostDescription) {
        AllError errorHandler = SERVER_ERROR;
        errorHandler.setServerDescription(serverDescription);
        errorHandler.setServerCode(serverCode);
       errorHandler.setResultCode(ResultCode.fromStringCode(serverCode));
        errorHandler.setHostResultCode(hostResultCode);
        errorHandler.setHostDescription(hostDescription);
        return errorHandler;

    }

    /**
     * Maps a reader error onto the AllError constant of the same name. The mapped constants are
     * returned as they stand: no field is changed for them here, so any value set earlier through
     * their setters remains.
     */
    public static ErrorHandler convertByErrorHandler(AllReaderErrorConv errorConv){
        ErrorHandler allError;
        // Only this path copies the reader's description and code onto the shared UNKNOWN. After
        // that its code is the reader's code until the next unknown error resets it.
        if(errorConv==AllReaderErrorConv.UNKNOWN){
            allError = UNKNOWN;
            allError.setOtherErrorDescription(errorConv.getOtherErrorReaderDescription());
            allError.setErrorCodeString(errorConv.getCode());
            return allError;
        }
        // A null argument gets past the UNKNOWN check above, and the switch on it then throws
        // NullPointerException.
        switch (errorConv){
            case PAN_EQULSE:
                allError = PAN_EQULSE;
                break;
            case EMV_PIN_CANCEL:
                allError = EMV_PIN_CANCEL;
                break;
            case NOT_ACCEPTED:
                allError = NOT_ACCEPTED;
                break;
            case RETURNED_BY_TIMEOUT:
                allError = RETURNED_BY_TIMEOUT;
                break;
            case TPK_ACCESS:
                allError = TPK_ACCESS;
                break;
            case CHIP_ACCESS:
                allError = CHIP_ACCESS;
                break;
            case PUBLIC_KEY_LOADING:
                allError = PUBLIC_KEY_LOADING;
                break;
            case AIDS_LOADING:
                allError = AIDS_LOADING;
                break;
            case BATTERY_TOO_LOW:
                allError = BATTERY_TOO_LOW;
                break;
            case TIME_OUT:
                allError = TIME_OUT;
                break;
            case GENERAL_FAILURE:
                allError = GENERAL_FAILURE;
                break;
            case APPLICATION_SELECTION_FAILURE:
                allError = APPLICATION_SELECTION_FAILURE;
                break;
            case INITIATE_APPLICATION_PROCESSING_FAILURE:
                allError = INITIATE_APPLICATION_PROCESSING_FAILURE;
                break;
            case READ_APPLICATION_DATA_FAILURE:
                allError = READ_APPLICATION_DATA_FAILURE;
                break;
            case OFFLINE_DATA_AUTHENTICATION_FAILURE:
                allError = OFFLINE_DATA_AUTHENTICATION_FAILURE;
                break;
            case PROCESS_RESTRICTIONS_FAILURE:
                allError = PROCESS_RESTRICTIONS_FAILURE;
                break;
            case TERMINAL_RISK_MANAGEMENT_FAILURE:
                allError = TERMINAL_RISK_MANAGEMENT_FAILURE;
                break;
            case CARDHOLDER_VERIFICATION_METHOD_FAILURE:
                allError = CARDHOLDER_VERIFICATION_METHOD_FAILURE;
                break;
            case TERMINAL_ACTION_ANALYSIS_FAILURE:
                allError = TERMINAL_ACTION_ANALYSIS_FAILURE;
                break;
            case CARD_ACTION_ANALYSIS_FAILURE:
                allError = CARD_ACTION_ANALYSIS_FAILURE;
                break;
            // The constant comes back with code "39". Looking that code up again gives
            // FIRMWARE_UPLOAD_ABORTED, not this one.
            case COMPLETION_FAILURE:
                allError = COMPLETION_FAILURE;
                break;
            case TRANSACTION_TERMINATED:
                allError = TRANSACTION_TERMINATED;
                break;
            case NO_ANSWER_TO_RESET:
                allError = NO_ANSWER_TO_RESET;
                break;
            case SWIPED_READ_FAILURE:
                allError = SWIPED_READ_FAILURE;
                break;
            case CARD_REMOVED:
                allError = CARD_REMOVED;
                break;
            case USER_CANCELLED:
                allError = USER_CANCELLED;
                break;
            case NO_SUPPORTED_APPLICATIONS:
                allError = NO_SUPPORTED_APPLICATIONS;
                break;
            case CARD_BLOCKED:
                allError = CARD_BLOCKED;
                break;
            case CHIP_READ_FAILURE:
                allError = CHIP_READ_FAILURE;
                break;
            case USER_TIME_OUT:
                allError = USER_TIME_OUT;
                break;
            case DUKPT_KEY_FAILURE:
                allError = DUKPT_KEY_FAILURE;
                break;
            case MKSK_KEY_FAILURE:
                allError = MKSK_KEY_FAILURE;
                break;
            case NOT_ALLOWED:
                allError = NOT_ALLOWED;
                break;
            case EXP_DATE:
                allError = EXP_DATE;
                break;
            case MANDATORY_CHIP:
                allError = MANDATORY_CHIP;
                break;
            case ACCEPT_CHIP_CARD:
                allError = ACCEPT_CHIP_CARD;
                break;
            case ERROR_PIN_BY_PASS:
                allError = ERROR_PIN_BY_PASS;
                break;
            case FIRMWARE_UPLOAD_ABORTED:
                allError = FIRMWARE_UPLOAD_ABORTED;
                break;
            case DUPLICATE_AID:
                allError = DUPLICATE_AID;
                break;
            case TIMEOUT_ENTERING_PIN:
                allError = TIMEOUT_ENTERING_PIN;
                break;
            case DECLINED_OFFLINE:
                allError = DECLINED_OFFLINE;
                break;
            case NOT_SUPPORTED_CVM_TYPE:
                allError = NOT_SUPPORTED_CVM_TYPE;
                break;
            case TRANSACTION_LIMIT_EXCEEDED:
                allError = TRANSACTION_LIMIT_EXCEEDED;
                break;
            case ENTER_PIN_DISPLAY_ERROR:
                allError = ENTER_PIN_DISPLAY_ERROR;
                break;
            case ENTER_PIN_INTERNAL_ERROR:
                allError = ENTER_PIN_INTERNAL_ERROR;
                break;
            case DEVICE_NFC_DISABLED:
                allError = DEVICE_NFC_DISABLED;
                break;
            case DEVICE_NFC_ABSENT:
                allError = DEVICE_NFC_ABSENT;
                break;
            case MAGSTRIPE_MODE_NOT_SUPPORTED:
                allError = MAGSTRIPE_MODE_NOT_SUPPORTED;
                break;
            // Unlisted values also return UNKNOWN. Its reader description and code are reset.
            default:
                allError = UNKNOWN;
                UNKNOWN.setOtherErrorDescription(null);
                UNKNOWN.setErrorCodeString("999999");
                break;
        }
        // The result is always one of the shared constants and never a new object, so a caller
        // that mutates it changes it for everyone.
        return allError;
    }

}
