/*
 * Holds the state of the current process and the current transaction as typed getters and setters
 * over ConcurrentHashMap instances keyed by the string constants below. Session, login and
 * configuration values go in dataMap, per-transaction values in transactionDataMap, workflow
 * parameter lists in workFlowParametersMap, paging and filter values in getElementsFilterMap, and
 * GuardedValue secrets in guardedDataMap. Almost every setter goes through updateOrRemoveData, so
 * passing null or an empty collection deletes the key instead of storing it, and the matching
 * getter then treats the key as absent. Getters cast the stored Object back to the expected type,
 * and many of them substitute a default (0, false, UNKNOWN, SHOW, an empty list or a new object)
 * for an absent key. Setters and getters can be called in any order, and clearAllData resets every
 * map at once, cleaning guarded values first.
 */
package ru.fenvavo.mpos.library.internal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ru.fenvavo.mpos.library.external.authorization.data.AuthorizationToken;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyData;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.configuration.data.ExchangeKeysRequestData;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationsFilterType;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ManualCardPaymentData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReversalHashesContainer;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInternalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.result.ReaderInformation;
import ru.fenvavo.mpos.service.transactions.data.CardDataRetrievalType;
import ru.fenvavo.mpos.service.transactions.data.EncryptedCardData;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalData;

/**
 * Хранилище данных для текущего процесса.
 * <p>
 * Используется для хранения информации о текущем процессе (авторизация, регистрация и тд.)
 * и текущей транзакции.
 * Методы класса <code>ProcessDataHolder</code> являются потокобезопасными.
 */
public class ProcessDataHolder {

    /**
     * Map keys, one for each stored value. A getter and its setter must use the same constant and
     * the same map; otherwise the getter always sees the key as absent. The strings are only used
     * as lookup keys, so all that matters is that they are unique within the map that uses them.
     */
    private static final String EXCHANGE_KEYS_REQUEST_DATA_KEY = "exchangeKeysRequestData";
    private static final String REGISTER_REQUEST_DATA_KEY = "registerRequestData";
    private static final String ACTIVATION_TYPE_KEY = "activationType";
    private static final String ACTIVATION_CODE_KEY = "activationCode";
    private static final String AUTHORIZATION_CARD_READER_TYPE = "activationCardReaderType";
    private static final String LOGIN_KEY = "login";
    private static final String PASSWORD_KEY = "password";
    private static final String OLD_PASSWORD_KEY = "oldPassword";
    private static final String NEW_PASSWORD_KEY = "newPassword";
    private static final String TOKEN_KEY = "token";
    private static final String SESSION_KEY = "session";
    private static final String PUSH_TOKEN_KEY = "pushToken";
    private static final String CARD_READER_CODE_KEY = "cardReaderCode";
    private static final String CARD_READER_PIN_KEY = "cardReaderPin";
    /**
     * The string reads as a serial number, but the accessors store a whole ReaderInformation
     * object under this key. getCardReaderSerialNumber derives the serial from that object.
     */
    private static final String CARD_READER_INFORMATION_KEY = "cardReaderSerialNumber";
    private static final String SELECTED_CARD_READER_KEY = "selectedCardReader";
    private static final String SELECTED_PRINTER_KEY = "selectedPrinter";
    private static final String MANUAL_CARD_PAYMENT_DATA_KEY = "manualCardPaymentData";
    private static final String ONLINE_TAG__KEY = "onlinetag";
    private static final String PRINTER_SERIAL_NUMBER_KEY = "printerSerialNumber";
    private static final String PRINTER_INFORMATION_DATA_KEY = "printerInformationData";
    private static final String FULL_NAME_KEY = "fullName";
    private static final String DESTINATION_KEY = "destination";
    private static final String PRINTER_GOODS_KEY = "printerGoodsData";
    private static final String PRINTER_INPUT_DATA_KEY = "printerInputData";
    private static final String TRANSACTION_WAIT_FOR_SEND_ONLINE_KEY = "transactionWaitForSendOnline";
    private static final String TRANSACTION_WAIT_FOR_USER_SIGNATURE_KEY = "transactionWaitForUserSignature";
    private static final String TRANSACTION_WAIT_FOR_USER_DATA_KEY = "transactionWaitForUserData";
    private static final String TRANSACTION_MONEY_INTERACTION_TYPE_KEY = "transactionMoneyInteractionType";
    private static final String TRANSACTION_ACTIVITY_KEY = "transactionActivity";
    private static final String TRANSACTION_USER_SIGNATURE_KEY = "transactionUserSignature";
    private static final String TRANSACTION_USER_PHONE_KEY = "transactionUserPhone";
    private static final String TRANSACTION_USER_EMAIL_KEY = "transactionUserEmail";
    private static final String TRANSACTION_ECOM_FORM_URL_KEY = "transactionEcomFormUrlKey";
    private static final String EXTERNAL_TOKEN_TYPE_KEY = "externalTokenType";
    private static final String TRANSACTION_DYNAMIC_QR_CODE_KEY = "transactionDynamicQrCodeContent";
    private static final String TRANSACTION_PART_REFUND_ENABLED_KEY = "transactionPartRefundEnabled";
    private static final String REQUESTED_WORKFLOW_STEP = "transactionRequestedStep";
    private static final String OPERATIONAL_DAY_NUMBER_KEY = "operationalDayNumber";
    /**
     * Despite the TRANSACTION_ prefix, the accessors for this key and for TRANSACTION_NUMBER_KEY
     * read and write dataMap, not transactionDataMap.
     */
    private static final String TRANSACTION_REVERT_MODE_KEY = "transactionRevertModeKey";
    private static final String TRANSACTION_REFUND_TYPE_KEY = "transactionRefundTypeKey";
    private static final String CARD_DATA_RETRIEVAL_TYPE_KEY = "cardDataRetrievalType";
    private static final String REGISTER_WORKFLOW_PARAMETERS_KEY = "registerWorkFlowParameters";
    private static final String TRANSACTION_TYPE_KEY = "transactionType";
    private static final String IS_REQUIRED_STATU_TRANSACTION = "isRequiredStatusTransaction";
    private static final String TRANSACTION_NUMBER_KEY = "transactionNumber";
    private static final String PAYMENT_WORKFLOW_PARAMETERS_KEY = "paymentWorkFlowParameters";
    private static final String TRANSACTION_AMOUNT_KEY = "transactionAmount";
    private static final String TRANSACTION_BAR_CODE_KEY = "transactionBarCode";
    private static final String PAYMENT_WORK_FLOW_KEY = "paymentWorkFlow";
    private static final String MOBILE_TERMINAL_ID_KEY = "mobileTerminalId";
    private static final String SELECTED_CURRENCY_KEY = "SelectedCurrencyKey";
    private static final String SKIP_COMPLETE_TRANSACTION = "skipCompleteTransaction";
    private static final String COMMAND_REPEATS_NUMBER = "CommandRepeatsNumber";
    private static final String CONFIGURATION_LOAD_TERMINAL_KEY_STEP = "ConfigurationLoadTermiinalKeyStep";
    private static final String TRANSACTION_CARD_SHORT_PAN_KEY = "transactionCardShortPan";
    private static final String TRANSACTION_DATE_KEY = "transactionDate";
    private static final String TRANSACTION_CARD_READER_TO_USE_KEY = "transactionCardReaderToUse";
    private static final String TRANSACTION_DEVICE_TO_USE_KEY = "transactionDeviceToUse";
    private static final String TRANSACTION_APPLICATION_IDENTIFIER = "transactionApplicationIdentifierToUse";
    private static final String TRANSACTION_REGISTERED_CARD_READERS_KEY = "transactionRegisteredCardReaders";
    private static final String SELECTED_TRANSACTION_KEY = "selectedTransaction";
    private static final String TRANSACTION_FILTER_DATA = "transactionFilterData";
    private static final String LIST_LIMIT_KEY_USERS = "listLimitUsers";
    private static final String LIST_LIMIT_KEY = "listLimit";
    private static final String LIST_GET_OPERATION_TYPE_KEY = "listGetOperationTypeKey";
    private static final String LIST_OFFSET_KEY = "listOffset";
    private static final String LIST_OFFSET_KEY_USERS = "listOffsetUsers";
    private static final String GET_OPERATIONS_DAY_TYPE = "getOperationsDayType";
    private static final String REVERSAL_HASH_CONTAINER = "ReversalHashContainer";
    private static final String REVERSAL_MAC_DATA = "ReversalMacData";
    private static final String PRINTER_SERIES_MODEL = "printerSeries";

    /**
     * All keys from here to the end of the constants are read and written only through
     * transactionDataMap.
     */
    private static final String EXTERNAL_LAST_REVERSAL_DATA_KEY = "externalLastReversalData";
    private static final String INPUT_INTERNAL_DATA_KEY = "InternalData";
    private static final String PRINTING_TYPE_KEY = "printingType";
    private static final String RECEIVE_CARD_DATA = "ReceiveCardData";
    private static final String REPEAT_PRINT_OPERATION_FROM_CACHE_KEY = "RepeatPrintOperationFromCache";


    /**
     * Holds process-wide values such as login, session, token, activation data and the selected
     * reader and printer. ConcurrentHashMap rejects null values, so setters never put null here;
     * they remove the key instead.
     */
    private final ConcurrentHashMap<String, Object> dataMap = new ConcurrentHashMap<>();
    /**
     * Holds values that belong to the transaction in progress, such as the amount, type, card
     * data, user contact details, printing data and reversal data.
     */
    private final ConcurrentHashMap<String, Object> transactionDataMap = new ConcurrentHashMap<>();
    /**
     * Typed to List<WorkFlowParameter>, so its getters need no cast. The shown accessors use only
     * the register and payment workflow keys.
     */
    private final ConcurrentHashMap<String, List<WorkFlowParameter>> workFlowParametersMap = new ConcurrentHashMap<>();
    /**
     * Holds list paging and filtering state: limits and offsets for operation and user lists, the
     * list operation type, and the transaction filter data.
     */
    private final ConcurrentHashMap<String, Object> getElementsFilterMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> configurationMap = new ConcurrentHashMap<>();
    /**
     * Holds only the password values. They are kept apart from dataMap so that clearAllData can
     * call clean() on each one before dropping it.
     */
    private final ConcurrentHashMap<String, GuardedValue> guardedDataMap = new ConcurrentHashMap<>();


    /**
     * Resets the holder completely. Afterwards every getter returns its absent-key result: null,
     * or the default that getter substitutes. Each map is cleared independently, so another thread
     * running at the same time may see some maps already empty and others not yet.
     */
    public void clearAllData() {
        dataMap.clear();
        transactionDataMap.clear();
        workFlowParametersMap.clear();
        getElementsFilterMap.clear();
        configurationMap.clear();
        // Clean must run before guardedDataMap.clear(). If the order were reversed, the loop would
        // find no values and no GuardedValue would have clean() called on it.
        for (GuardedValue value : guardedDataMap.values()) {
            value.clean();
        }
        guardedDataMap.clear();
    }

    /**
     * Returns 0 when nothing is stored. The cast unboxes the stored Integer. Because the setter's
     * int always autoboxes to a non-null Integer, setCommandRepeatsNumber(0) stores 0 rather than
     * removing the key, and both cases read back as 0.
     */
    public int getCommandRepeatsNumber() {
        int result = 0;
        Object value = dataMap.get(COMMAND_REPEATS_NUMBER);
        if (value != null) {
            result = (int) value;
        }
        return result;
    }

    /**
     * Goes through the generic helper with dataMap directly instead of
     * updateOrRemoveDataInDataMap. The effect is the same, because that wrapper only forwards to
     * this helper.
     */
    public void setCommandRepeatsNumber(int commandRepeatsNumber) {
        updateOrRemoveData(dataMap, COMMAND_REPEATS_NUMBER, commandRepeatsNumber);
    }


    /**
     * Returns null when no day type has been set. Passing null to the setter removes the key.
     */
    public GetOperationsFilterType getGetOperationsDayType() {
        return (GetOperationsFilterType) dataMap.get(GET_OPERATIONS_DAY_TYPE);
    }

    public void setGetOperationsDayType(GetOperationsFilterType type) {
        updateOrRemoveData(dataMap, GET_OPERATIONS_DAY_TYPE, type);
    }


    /**
     * Card data received for the current transaction. The getter returns null if none has been set
     * or if clearAllData has run since.
     */
    public EncryptedCardData getEncryptedCardData() {
        return (EncryptedCardData) transactionDataMap.get(RECEIVE_CARD_DATA);
    }

    public void setEncryptedCardData(EncryptedCardData encryptedCardData) {
        updateOrRemoveData(transactionDataMap, RECEIVE_CARD_DATA, encryptedCardData);
    }

    /**
     * Returns null when no refund type is stored. This value lives in transactionDataMap, while
     * the revert mode accessors below use dataMap.
     */
    public RefundType getRefundType() {
        return (RefundType) transactionDataMap.get(TRANSACTION_REFUND_TYPE_KEY);
    }

    public void setRefundType(RefundType refundType) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_REFUND_TYPE_KEY, refundType);
    }



    /**
     * Returns the same Set instance that was passed to setTerminalKeys, through an unchecked cast.
     * It returns null both when nothing was set and when an empty set was passed, because
     * updateOrRemoveData removes empty collections instead of storing them.
     */
    public Set<TerminalKeyData> getTerminalKeys() {
        return (Set<TerminalKeyData>)dataMap.get(CONFIGURATION_LOAD_TERMINAL_KEY_STEP);
    }

    public void setTerminalKeys(Set<TerminalKeyData> terminalKeys) {
        updateOrRemoveDataInDataMap(CONFIGURATION_LOAD_TERMINAL_KEY_STEP, terminalKeys);
    }


    /**
     * Returns null until a currency is set. No default currency is substituted.
     */
    public Currency getCurrency() {
        return (Currency) dataMap.get(SELECTED_CURRENCY_KEY);
    }

    public void setCurrency(Currency currency) {
        updateOrRemoveDataInDataMap(SELECTED_CURRENCY_KEY, currency);
    }


    public ActivationType getActivationType() {
        return (ActivationType) dataMap.get(ACTIVATION_TYPE_KEY);
    }

    public void setActivationType(ActivationType activationType) {
        updateOrRemoveDataInDataMap(ACTIVATION_TYPE_KEY, activationType);
    }


    /**
     * Unlike the int-returning getters, this one returns a boxed Integer and gives null when
     * nothing is stored, so callers unboxing it must check for null first.
     */
    public Integer getOperationalDayNumber() {
        return (Integer) dataMap.get(OPERATIONAL_DAY_NUMBER_KEY);
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        updateOrRemoveDataInDataMap(OPERATIONAL_DAY_NUMBER_KEY, operationalDayNumber);
    }


    public RevertMode getRevertMode() {
        return (RevertMode) dataMap.get(TRANSACTION_REVERT_MODE_KEY);
    }

    public void setRevertMode(RevertMode revertMode) {
        updateOrRemoveDataInDataMap(TRANSACTION_REVERT_MODE_KEY, revertMode);
    }


    /**
     * The transaction number is stored in dataMap. Like the operational day number, it comes back
     * as null when absent.
     */
    public Integer getTransactionNumber() {
        return (Integer) dataMap.get(TRANSACTION_NUMBER_KEY);
    }

    public void setTransactionNumber(Integer transactionNumber) {
        updateOrRemoveDataInDataMap(TRANSACTION_NUMBER_KEY, transactionNumber);
    }


    /**
     * Returns null when no terminal id is stored. Passing null to the setter removes it.
     */
    public Integer getMobileTerminalId() {
        return (Integer) dataMap.get(MOBILE_TERMINAL_ID_KEY);
    }

    public void setMobileTerminalId(Integer mobileTerminalId) {
        updateOrRemoveDataInDataMap(MOBILE_TERMINAL_ID_KEY, mobileTerminalId);
    }


    /**
     * Returns a Boolean that is never null: an absent key and a stored false both yield false. The
     * setter takes a primitive boolean, so false is stored as a value rather than removing the
     * key.
     */
    public Boolean getRequiredStatusTransaction() {
        Boolean result = (Boolean) dataMap.get(IS_REQUIRED_STATU_TRANSACTION);
        return result != null && result;
    }

    public void setRequiredStatusTransaction(boolean isRequiredStatusTransaction) {
        updateOrRemoveDataInDataMap(IS_REQUIRED_STATU_TRANSACTION, isRequiredStatusTransaction);
    }


    public String getFullName() {
        return (String) dataMap.get(FULL_NAME_KEY);
    }

    public void setFullName(String fullName) {
        updateOrRemoveDataInDataMap(FULL_NAME_KEY, fullName);
    }


    public String getDestination() {
        return (String) dataMap.get(DESTINATION_KEY);
    }

    public void setDestination(String destination) {
        updateOrRemoveDataInDataMap(DESTINATION_KEY, destination);
    }


    /**
     * Returns null until an activation code is set. Passing null to the setter removes the code
     * from dataMap.
     */
    public String getActivationCode() {
        return (String) dataMap.get(ACTIVATION_CODE_KEY);
    }

    public void setActivationCode(String activationCode) {
        updateOrRemoveDataInDataMap(ACTIVATION_CODE_KEY, activationCode);
    }


    /**
     * The card reader type chosen for authorization, stored in dataMap apart from the selected
     * card reader string and the per-transaction reader objects.
     */
    public CardReaderType getAuthorizationCardReaderType() {
        return (CardReaderType) dataMap.get(AUTHORIZATION_CARD_READER_TYPE);
    }

    public void setAuthorizationCardReaderType(CardReaderType cardReaderType) {
        updateOrRemoveDataInDataMap(AUTHORIZATION_CARD_READER_TYPE, cardReaderType);
    }

    public String getLogin() {
        return (String) dataMap.get(LOGIN_KEY);
    }

    public void setLogin(String login) {
        updateOrRemoveDataInDataMap(LOGIN_KEY, login);
    }

    /**
     * Reads from guardedDataMap, not dataMap. Returns null when no password is stored.
     */
    public GuardedValue getPassword() {
        return (GuardedValue) guardedDataMap.get(PASSWORD_KEY);
    }

    /**
     * Passing null removes the entry. Through the helper, the parameter type keeps anything but a
     * GuardedValue out of guardedDataMap.
     */
    public void setPassword(GuardedValue password) {
        updateOrRemoveDataInGuardedDataMap(PASSWORD_KEY, password);
    }

    /**
     * The token object is stored as given. Returns null until set, or after clearAllData.
     */
    public AuthorizationToken getAuthorizationToken() {
        return (AuthorizationToken) dataMap.get(TOKEN_KEY);
    }

    public void setAuthorizationToken(AuthorizationToken authorizationToken) {
        updateOrRemoveDataInDataMap(TOKEN_KEY, authorizationToken);
    }

    public String getPushToken() {
        return (String) dataMap.get(PUSH_TOKEN_KEY);
    }

    public void setPushToken(String pushToken) {
        updateOrRemoveDataInDataMap(PUSH_TOKEN_KEY, pushToken);
    }

    public String getSession() {
        return (String) dataMap.get(SESSION_KEY);
    }

    public void setSession(String session) {
        updateOrRemoveDataInDataMap(SESSION_KEY, session);
    }

    /**
     * The old and new password accessors follow the same guardedDataMap pattern as the password.
     * clearAllData cleans all three entries.
     */
    public GuardedValue getOldPassword() {
        return (GuardedValue) guardedDataMap.get(OLD_PASSWORD_KEY);
    }

    public void setOldPassword(GuardedValue oldPassword) {
        updateOrRemoveDataInGuardedDataMap(OLD_PASSWORD_KEY, oldPassword);
    }

    public GuardedValue getNewPassword() {
        return (GuardedValue) guardedDataMap.get(NEW_PASSWORD_KEY);
    }

    public void setNewPassword(GuardedValue newPassword) {
        updateOrRemoveDataInGuardedDataMap(NEW_PASSWORD_KEY, newPassword);
    }

    public String getCardReaderCode() {
        return (String) dataMap.get(CARD_READER_CODE_KEY);
    }

    public void setCardReaderCode(String cardReaderCode) {
        updateOrRemoveDataInDataMap(CARD_READER_CODE_KEY, cardReaderCode);
    }

    public String getCardReaderPin() {
        return (String) dataMap.get(CARD_READER_PIN_KEY);
    }

    public void setCardReaderPin(String cardReaderPin) {
        updateOrRemoveDataInDataMap(CARD_READER_PIN_KEY, cardReaderPin);
    }

    /**
     * A free-form step name stored as a String. Returns null when no step has been requested.
     */
    public String getRequestedWorkflowStep() {
        return (String) dataMap.get(REQUESTED_WORKFLOW_STEP);
    }

    public void setRequestedWorkflowStep(String requestedWorkflowStep) {
        updateOrRemoveDataInDataMap(REQUESTED_WORKFLOW_STEP, requestedWorkflowStep);
    }

    /**
     * Derives the serial from the stored ReaderInformation instead of reading a key of its own. It
     * never returns null: if no reader information is stored, or its serial is null, it returns an
     * empty string. For example, information whose serial is null gives an empty string, and
     * information with serial "A1" gives "A1".
     */
    @Deprecated
    public String getCardReaderSerialNumber() {
        String result = "";
        ReaderInformation resultRI = (ReaderInformation) dataMap.get(CARD_READER_INFORMATION_KEY);
        if (resultRI != null) {
            // Calls getSerialNumber twice, once to test and once to read, so the result depends on
            // the object returning the same value both times.
            if (resultRI.getSerialNumber() != null) {
                result = resultRI.getSerialNumber();
            }
        }
        return result;
    }

    public ReaderInformation getCardReaderInformation() {
        return (ReaderInformation) dataMap.get(CARD_READER_INFORMATION_KEY);
    }

    /**
     * This one setter feeds both getCardReaderInformation and the deprecated
     * getCardReaderSerialNumber. Passing null makes the first return null and the second return an
     * empty string.
     */
    public void setCardReaderInformation(ReaderInformation cardReaderInformation) {
        updateOrRemoveDataInDataMap(CARD_READER_INFORMATION_KEY, cardReaderInformation);
    }

    public String getSelectedCardReader() {
        return (String) dataMap.get(SELECTED_CARD_READER_KEY);
    }

    public void setSelectedCardReader(String selectedCardReader) {
        updateOrRemoveDataInDataMap(SELECTED_CARD_READER_KEY, selectedCardReader);
    }

    public String getSelectedPrinter() {
        return (String) dataMap.get(SELECTED_PRINTER_KEY);
    }

    public void setSelectedPrinter(String selectedPrinter) {
        updateOrRemoveDataInDataMap(SELECTED_PRINTER_KEY, selectedPrinter);
    }

    /**
     * The printer series is kept in dataMap, while printer serial number and printer check data
     * are kept in transactionDataMap.
     */
    public PrinterSeries getPrinterSeriesModel() {
        return (PrinterSeries) dataMap.get(PRINTER_SERIES_MODEL);
    }

    public void setPrinterSeriesModel(PrinterSeries printerSeries) {
        updateOrRemoveDataInDataMap(PRINTER_SERIES_MODEL, printerSeries);
    }

    /**
     * The key is named for printer goods, but it holds the AdditionalTransactionData object for
     * the current transaction.
     */
    public AdditionalTransactionData getAdditionalData() {
        return (AdditionalTransactionData) transactionDataMap.get(PRINTER_GOODS_KEY);
    }

    public void setAdditionalData(AdditionalTransactionData additionalTransactionData) {
        updateOrRemoveData(transactionDataMap, PRINTER_GOODS_KEY, additionalTransactionData);
    }

    public ManualCardPaymentData getManualCardPaymentData() {
        return (ManualCardPaymentData) transactionDataMap.get(MANUAL_CARD_PAYMENT_DATA_KEY);
    }

    public void setManualCardPaymentData(ManualCardPaymentData manualCardPaymentData) {
        updateOrRemoveData(transactionDataMap, MANUAL_CARD_PAYMENT_DATA_KEY, manualCardPaymentData);
    }

    public ExternalData getPrinterInputData() {
        return (ExternalData) transactionDataMap.get(PRINTER_INPUT_DATA_KEY);
    }

    public void setPrinterInputData(ExternalData printerInputData) {
        updateOrRemoveData(transactionDataMap, PRINTER_INPUT_DATA_KEY, printerInputData);
    }

    /**
     * Returns null when no serial is stored. Unlike the card reader serial, this is a plain String
     * stored under its own key.
     */
    public String getPrinterSerialNumber() {
        return (String) transactionDataMap.get(PRINTER_SERIAL_NUMBER_KEY);
    }

    public void setPrinterSerialNumber(String printerSerialNumber) {
        updateOrRemoveData(transactionDataMap, PRINTER_SERIAL_NUMBER_KEY, printerSerialNumber);
    }

    public PrinterInformationCheck getPrinterInformationCheck() {
        return (PrinterInformationCheck) transactionDataMap.get(PRINTER_INFORMATION_DATA_KEY);
    }

    public void setPrinterInformationCheck(PrinterInformationCheck printerInformationCheck) {
        updateOrRemoveData(transactionDataMap, PRINTER_INFORMATION_DATA_KEY, printerInformationCheck);
    }

    /**
     * Unlike the other flag getters, this one returns the stored Boolean unchanged, so it is null
     * when nothing was set. The setter takes a Boolean, so null removes the key.
     */
    public Boolean getOnlineTag() {
        return (Boolean) dataMap.get(ONLINE_TAG__KEY);
    }

    public void setOnlineTag(Boolean onlinetag) {
        updateOrRemoveDataInDataMap(ONLINE_TAG__KEY, onlinetag);
    }

    /**
     * Returns null both when no list was set and when an empty list was set, because the helper
     * removes empty collections.
     */
    public List<WorkFlowParameter> getRegisterWorkFlowParameters() {
        return workFlowParametersMap.get(REGISTER_WORKFLOW_PARAMETERS_KEY);
    }

    public void setRegisterWorkflowParameters(List<WorkFlowParameter> list) {
        updateOrRemoveData(workFlowParametersMap, REGISTER_WORKFLOW_PARAMETERS_KEY, list);
    }

    /**
     * Substitutes UNKNOWN for an absent value, so this never returns null. Passing null to the
     * setter removes the key and passing UNKNOWN stores it, but both read back as UNKNOWN.
     */
    public TransactionMoneyInteractionType getTransactionMoneyInteractionType() {
        TransactionMoneyInteractionType result = (TransactionMoneyInteractionType) transactionDataMap.get(TRANSACTION_MONEY_INTERACTION_TYPE_KEY);
        return result != null ? result : TransactionMoneyInteractionType.UNKNOWN;
    }

    public void setTransactionMoneyInteractionType(TransactionMoneyInteractionType moneyInteractionType) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_MONEY_INTERACTION_TYPE_KEY, moneyInteractionType);
    }

    /**
     * No default here: returns null when no retrieval type has been set.
     */
    public CardDataRetrievalType getCardDataRetrievalType() {
        return (CardDataRetrievalType) transactionDataMap.get(CARD_DATA_RETRIEVAL_TYPE_KEY);
    }

    public void setCardDataRetrievalType(CardDataRetrievalType cardDataRetrievalType) {
        updateOrRemoveData(transactionDataMap, CARD_DATA_RETRIEVAL_TYPE_KEY, cardDataRetrievalType);
    }

    /**
     * Like the money interaction type, an absent value reads as PrintingType.UNKNOWN instead of
     * null.
     */
    public PrintingType getPrintingType() {
        PrintingType result = (PrintingType) transactionDataMap.get(PRINTING_TYPE_KEY);
        return result != null ? result : PrintingType.UNKNOWN;
    }

    public void setPrintingType(PrintingType printingType) {
        updateOrRemoveData(transactionDataMap, PRINTING_TYPE_KEY, printingType);
    }

    /**
     * An absent value reads as TransactionTypeConv.UNKNOWN, so callers comparing the type need no
     * null check.
     */
    public TransactionTypeConv getTransactionType() {
        TransactionTypeConv result = (TransactionTypeConv) transactionDataMap.get(TRANSACTION_TYPE_KEY);
        return result != null ? result : TransactionTypeConv.UNKNOWN;
    }

    public void setTransactionType(TransactionTypeConv transactionType) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_TYPE_KEY, transactionType);
    }

    /**
     * The payment parameters use a separate key from the register parameters in the same map, so
     * setting one list never affects the other.
     */
    public List<WorkFlowParameter> getPaymentWorkFlowParameters() {
        return workFlowParametersMap.get(PAYMENT_WORKFLOW_PARAMETERS_KEY);
    }

    public void setPaymentWorkflowParameters(List<WorkFlowParameter> list) {
        updateOrRemoveData(workFlowParametersMap, PAYMENT_WORKFLOW_PARAMETERS_KEY, list);
    }

    /**
     * Returns 0 when absent. The conditional mixes the int literal 0 with a Long, so Java types it
     * as long and then boxes it again. The null branch is taken before any unboxing, so a missing
     * value cannot cause a NullPointerException. Because the setter takes a primitive long, an
     * amount of 0 is stored, yet it reads the same as absent.
     */
    public Long getTransactionAmount() {
        Long result = (Long) transactionDataMap.get(TRANSACTION_AMOUNT_KEY);
        return result == null ? 0 : result;
    }

    public void setTransactionAmount(long transactionAmount) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_AMOUNT_KEY, transactionAmount);
    }

    /**
     * When no code is stored, returns a new empty IdentityCodeType that is not put into the map.
     * Changes made to that object are therefore lost, and each such call yields a different
     * instance.
     */
    public IdentityCodeType getTransactionBarCode() {
        return transactionDataMap.get(TRANSACTION_BAR_CODE_KEY) == null ? new IdentityCodeType() : (IdentityCodeType) transactionDataMap.get(TRANSACTION_BAR_CODE_KEY);
    }

    public void setTransactionBarCode(IdentityCodeType transactionBarCode) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_BAR_CODE_KEY, transactionBarCode);
    }

    /**
     * Returns null when no payment workflow has been set for the current transaction.
     */
    public WorkFlow getPaymentWorkFlow() {
        return (WorkFlow) transactionDataMap.get(PAYMENT_WORK_FLOW_KEY);
    }

    public void setPaymentWorkFlow(WorkFlow paymentWorkFlow) {
        updateOrRemoveData(transactionDataMap, PAYMENT_WORK_FLOW_KEY, paymentWorkFlow);
    }

    /**
     * The transaction chosen from a list, kept in transactionDataMap. Returns null when none is
     * selected.
     */
    public Transaction getSelectedTransaction() {
        return (Transaction) transactionDataMap.get(SELECTED_TRANSACTION_KEY);
    }

    public void setSelectedTransaction(Transaction selectedTransaction) {
        updateOrRemoveData(transactionDataMap, SELECTED_TRANSACTION_KEY, selectedTransaction);
    }

    /**
     * Never returns null. When the key is absent, it returns a new ArrayList that is not stored,
     * so adding readers to it registers nothing. Setting an empty list removes the key, so an
     * empty list and no list give the same result.
     */
    public List<Reader> getRegisteredCardReaders() {
        List<Reader> list =
                (List<Reader>) transactionDataMap.get(TRANSACTION_REGISTERED_CARD_READERS_KEY);
        return list == null ? new ArrayList<>() : list;
    }

    public void setRegisteredCardReaders(List<Reader> registeredCardReaders) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_REGISTERED_CARD_READERS_KEY, registeredCardReaders);
    }

    /**
     * The Reader record and the CardReaderConv device below are kept under separate keys. Setting
     * one does not update the other.
     */
    public Reader getCardReaderToUse() {
        return (Reader) transactionDataMap.get(TRANSACTION_CARD_READER_TO_USE_KEY);
    }

    public void setCardReaderToUse(Reader cardReaderToUse) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_CARD_READER_TO_USE_KEY, cardReaderToUse);
    }

    public CardReaderConv getDeviceToUse() {
        return (CardReaderConv) transactionDataMap.get(TRANSACTION_DEVICE_TO_USE_KEY);
    }

    public void setDeviceToUse(CardReaderConv deviceToUse) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_DEVICE_TO_USE_KEY, deviceToUse);
    }

    public String getCardShortPan() {
        return (String) transactionDataMap.get(TRANSACTION_CARD_SHORT_PAN_KEY);
    }

    public void setCardShortPan(String cardShortPan) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_CARD_SHORT_PAN_KEY, cardShortPan);
    }

    /**
     * Returns the stored Date reference itself, or null when no date is set.
     */
    public Date getTransactionDate() {
        return (Date) transactionDataMap.get(TRANSACTION_DATE_KEY);
    }

    public void setTransactionDate(Date transactionDate) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_DATE_KEY, transactionDate);
    }

    /**
     * Returns a primitive boolean, false when absent. The setter takes a Boolean, so null removes
     * the key and false stores it; both read back as false.
     */
    public boolean getWaitForSendTransactionOnline() {
        Boolean result = (Boolean) transactionDataMap.get(TRANSACTION_WAIT_FOR_SEND_ONLINE_KEY);
        return result != null && result;
    }

    public void setWaitForSendTransactionOnline(Boolean waitForSendTransactionOnline) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_WAIT_FOR_SEND_ONLINE_KEY, waitForSendTransactionOnline);
    }

    /**
     * Same absent-means-false rule as the send-online flag. Only Boolean.TRUE makes this return
     * true.
     */
    public boolean getWaitForUserData() {
        Boolean result = (Boolean) transactionDataMap.get(TRANSACTION_WAIT_FOR_USER_DATA_KEY);
        return result != null && result;
    }

    public void setWaitForUserData(Boolean waitForUserData) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_WAIT_FOR_USER_DATA_KEY, waitForUserData);
    }

    /**
     * Keeps a reference to the Activity until the setter is called with null or clearAllData runs.
     * Returns null when none is held.
     */
    public Activity getActivity() {
        return (Activity) transactionDataMap.get(TRANSACTION_ACTIVITY_KEY);
    }

    public void setActivity(Activity activity) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_ACTIVITY_KEY, activity);
    }

    /**
     * Same absent-means-false rule as the other wait flags in this map.
     */
    public boolean getWaitForUserSignature() {
        Boolean result = (Boolean) transactionDataMap.get(TRANSACTION_WAIT_FOR_USER_SIGNATURE_KEY);
        return result != null && result;
    }

    public void setWaitForUserSignature(Boolean waitForUserSignature) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_WAIT_FOR_USER_SIGNATURE_KEY, waitForUserSignature);
    }

    /**
     * The signature, phone and email below are stored as plain Strings in transactionDataMap. Each
     * reads back as null when unset.
     */
    public String getUserSignature() {
        return (String) transactionDataMap.get(TRANSACTION_USER_SIGNATURE_KEY);
    }

    public void setUserSignature(String userSignature) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_USER_SIGNATURE_KEY, userSignature);
    }

    public String getUserPhone() {
        return (String) transactionDataMap.get(TRANSACTION_USER_PHONE_KEY);
    }

    public void setUserPhone(String userPhone) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_USER_PHONE_KEY, userPhone);
    }

    public String getUserEmail() {
        return (String) transactionDataMap.get(TRANSACTION_USER_EMAIL_KEY);
    }

    public void setUserEmail(String userEmail) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_USER_EMAIL_KEY, userEmail);
    }

    /**
     * Returns null when no form URL has been stored for the current transaction.
     */
    public String getEcomFormUrl() {
        return (String) transactionDataMap.get(TRANSACTION_ECOM_FORM_URL_KEY);
    }

    public void setEcomFormUrl(String ecomFormUrl) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_ECOM_FORM_URL_KEY, ecomFormUrl);
    }

    /**
     * The QR content is returned exactly as stored, or null when absent.
     */
    public String getDynamicQrContent() {
        return (String) transactionDataMap.get(TRANSACTION_DYNAMIC_QR_CODE_KEY);

    }

    public void setDynamicQrContent(String dynamicQrContent) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_DYNAMIC_QR_CODE_KEY, dynamicQrContent);
    }

    /**
     * Returns false when the key is absent. The setter takes a primitive, so an explicit false is
     * stored rather than removed.
     */
    public boolean isPartRefundEnabled() {
        Boolean isPartRefundEnabled = (Boolean) transactionDataMap.get(TRANSACTION_PART_REFUND_ENABLED_KEY);
        return isPartRefundEnabled != null ? isPartRefundEnabled.booleanValue() : false;
    }

    public void setPartRefundEnabled(boolean partRefundEnabled) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_PART_REFUND_ENABLED_KEY, partRefundEnabled);
    }

    /**
     * Takes a Boolean, so passing null removes the key, after which the getter reports false.
     */
    public void setExternalLastReversal(Boolean externalLastReversal) {
        updateOrRemoveData(transactionDataMap, EXTERNAL_LAST_REVERSAL_DATA_KEY, externalLastReversal);
    }

    /**
     * Declared to return a Boolean, but it never returns null: an absent key gives false.
     */
    public Boolean isExternalLastReversal(){
        Object obj = transactionDataMap.get(EXTERNAL_LAST_REVERSAL_DATA_KEY);
        return obj != null ? ((Boolean)obj).booleanValue() : false;
    }

    /**
     * Reads the key twice. If another thread removes the value between the two reads, limit stays
     * null and 0 is returned, so an absent value and a concurrently removed one both give 0.
     */
    public int getLimit() {
        Integer limit = null;
        if (getElementsFilterMap.get(LIST_LIMIT_KEY) != null) {
            limit = (Integer) getElementsFilterMap.get(LIST_LIMIT_KEY);
        }
        return limit != null ? limit : 0;
    }

    /**
     * The int autoboxes to a non-null Integer, so this always stores the value. A limit of 0 is
     * stored and reads back as 0, the same as absent.
     */
    public void setLimit(int limit) {
        updateOrRemoveData(getElementsFilterMap, LIST_LIMIT_KEY, limit);
    }

    /**
     * Users have their own limit key, so paging user lists does not disturb the limit used for
     * operation lists.
     */
    public int getLimitUsers() {
        Integer limit = null;
        if (getElementsFilterMap.get(LIST_LIMIT_KEY_USERS) != null) {
            limit = (Integer) getElementsFilterMap.get(LIST_LIMIT_KEY_USERS);
        }
        return limit != null ? limit : 0;
    }

    public void setLimitUsers(int limit) {
        updateOrRemoveData(getElementsFilterMap, LIST_LIMIT_KEY_USERS, limit);
    }

    /**
     * Returns false when absent. The primitive setter stores false instead of removing the key.
     */
    public boolean getSkipCompleteTransaction() {
        Boolean result = (Boolean) transactionDataMap.get(SKIP_COMPLETE_TRANSACTION);
        return result != null ? result : false;
    }

    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        updateOrRemoveData(transactionDataMap, SKIP_COMPLETE_TRANSACTION, skipCompleteTransaction);
    }

    /**
     * Defaults to GetOperationType.SHOW when nothing is stored, so callers never get null. Passing
     * null to the setter has the same effect as resetting to SHOW.
     */
    public GetOperationType getListOperationType() {
        GetOperationType type = null;
        if (getElementsFilterMap.get(LIST_GET_OPERATION_TYPE_KEY) != null) {
            type = (GetOperationType) getElementsFilterMap.get(LIST_GET_OPERATION_TYPE_KEY);
        }
        return type != null ? type : GetOperationType.SHOW;
    }

    public void setListOperationType(GetOperationType type) {
        updateOrRemoveData(getElementsFilterMap, LIST_GET_OPERATION_TYPE_KEY, type);
    }

    /**
     * Same double-read pattern as getLimit: an absent value gives offset 0, which is the start of
     * the list.
     */
    public int getOffset() {
        Integer offset = null;
        if (getElementsFilterMap.get(LIST_OFFSET_KEY) != null) {
            offset = (Integer) getElementsFilterMap.get(LIST_OFFSET_KEY);
        }
        return offset != null ? offset : 0;
    }

    public void setOffset(int offset) {
        updateOrRemoveData(getElementsFilterMap, LIST_OFFSET_KEY, offset);
    }

    /**
     * Users have their own offset key, independent of getOffset.
     */
    public int getOffsetUsers() {
        Integer offset = null;
        if (getElementsFilterMap.get(LIST_OFFSET_KEY_USERS) != null) {
            offset = (Integer) getElementsFilterMap.get(LIST_OFFSET_KEY_USERS);
        }
        return offset != null ? offset : 0;
    }

    public void setOffsetUsers(int offset) {
        updateOrRemoveData(getElementsFilterMap, LIST_OFFSET_KEY_USERS, offset);
    }

    /**
     * The key-exchange and register request payloads are kept in dataMap until replaced, removed
     * with null, or cleared.
     */
    public ExchangeKeysRequestData getExchangeKeysRequestData() {
        return (ExchangeKeysRequestData) dataMap.get(EXCHANGE_KEYS_REQUEST_DATA_KEY);
    }

    public void setExchangeKeysRequestData(ExchangeKeysRequestData requestData) {
        updateOrRemoveData(dataMap, EXCHANGE_KEYS_REQUEST_DATA_KEY, requestData);
    }

    public RegisterRequestData getRegisterRequestData() {
        return (RegisterRequestData) dataMap.get(REGISTER_REQUEST_DATA_KEY);
    }

    public void setRegisterRequestData(RegisterRequestData requestData) {
        updateOrRemoveData(dataMap, REGISTER_REQUEST_DATA_KEY, requestData);
    }

    /**
     * Returns null only before the first call to setOperationFilterData, or after clearAllData,
     * because the setter never stores null and never removes the key.
     */
    public TransactionFilterData getOperationFilterData() {
        return (TransactionFilterData) getElementsFilterMap.get(TRANSACTION_FILTER_DATA);
    }

    public void setOperationFilterData(TransactionFilterData filterData) {
        // Unlike the other setters, this one bypasses updateOrRemoveData. A null argument is
        // replaced by a default built with TransactionFilterData.Builder, so once set, the key
        // stays present until clearAllData.
        getElementsFilterMap.put(TRANSACTION_FILTER_DATA, filterData == null ? new TransactionFilterData.Builder().build() : filterData);
    }

    /**
     * Returns null when no identifier is stored. The null check before the cast gives the same
     * result as casting directly, since casting null yields null.
     */
    public ApplicationIdConv getApplicationIdentifier() {
        Object value = transactionDataMap.get(TRANSACTION_APPLICATION_IDENTIFIER);
        return value!=null?(ApplicationIdConv)value:null;
    }

    public void setApplicationIdentifier(ApplicationIdConv applicationIdentifier) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_APPLICATION_IDENTIFIER, applicationIdentifier);
    }

    /**
     * The reversal hash container and the MAC data below are separate transactionDataMap entries.
     * Setting one does not touch the other.
     */
    public ReversalHashesContainer getSavedTransactionReversalHashesContainer() {
        return (ReversalHashesContainer) transactionDataMap.get(REVERSAL_HASH_CONTAINER);
    }

    public void setSavedTransactionReversalHashesContainer(ReversalHashesContainer container) {
        updateOrRemoveData(transactionDataMap, REVERSAL_HASH_CONTAINER, container);
    }

    public MacData getSavedTransactionMacData() {
        return (MacData) transactionDataMap.get(REVERSAL_MAC_DATA);
    }

    public void setSavedTransactionMacData(MacData macData) {
        updateOrRemoveData(transactionDataMap, REVERSAL_MAC_DATA, macData);
    }

    /**
     * Forwards to updateOrRemoveData with dataMap. Used by most dataMap setters, while a few pass
     * dataMap to the helper directly with the same effect.
     */
    private void updateOrRemoveDataInDataMap(String key, Object value) {
        updateOrRemoveData(dataMap, key, value);
    }

    /**
     * Restricts values to GuardedValue, so only password objects reach guardedDataMap through this
     * path.
     */
    private void updateOrRemoveDataInGuardedDataMap(String key, GuardedValue value) {
        updateOrRemoveData(guardedDataMap, key, value);
    }

    // null or an empty collection removes the key instead of storing it
    private <K, V> void updateOrRemoveData(ConcurrentHashMap<K, V> dataMap, K key, V value) {
        // && binds tighter than ||, so this reads as value == null || (value is a Collection && it
        // is empty). Null must never reach put, because ConcurrentHashMap.put throws
        // NullPointerException for a null value. For example, null is removed, an empty ArrayList
        // is removed, a one-element list is stored, and Boolean.FALSE or Integer 0 is stored,
        // because only collections are tested for emptiness.
        if (value == null || value instanceof Collection && ((Collection<?>) value).isEmpty()) {
            dataMap.remove(key);
        } else {
            dataMap.put(key, value);
        }
    }

    /**
     * Fiscal printer data for the current transaction, stored under the key "InternalData".
     * Returns null when unset.
     */
    public FiscalPrinterInternalData getFiscalPrinterInternalData(){
        return (FiscalPrinterInternalData) transactionDataMap.get(INPUT_INTERNAL_DATA_KEY);
    }

    public void setFiscalPrinterInternalData(FiscalPrinterInternalData inputData){
        updateOrRemoveData(transactionDataMap, INPUT_INTERNAL_DATA_KEY, inputData);
    }

    /**
     * The primitive argument always autoboxes to a non-null Boolean, so this never removes the
     * key. Only clearAllData does.
     */
    public void setRepeatPrintOperationFromCache(boolean inputData){
        updateOrRemoveData(transactionDataMap, REPEAT_PRINT_OPERATION_FROM_CACHE_KEY, inputData);
    }

    /**
     * Returns false when the key is absent. Because the stored value can only come from the
     * primitive setter, it is either true or false, never null.
     */
    public boolean isRepeatPrintOperationFromCache(){
        Boolean result = (Boolean) transactionDataMap.get(REPEAT_PRINT_OPERATION_FROM_CACHE_KEY);
        return result != null ? result : false;
    }
}
