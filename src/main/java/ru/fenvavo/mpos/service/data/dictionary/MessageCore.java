/*
 * Maps each message constant to a fixed code string, which getCode returns. Some codes are
 * identifier-like keys such as "OnlinePin", others are literal English text such as "Use chip" or
 * "WELCOME". The codes are plain strings, so a caller comparing or looking them up gets exact,
 * case-sensitive text. Constant names and codes differ, for example AisinoA90InputPWD maps to
 * "InputPWD", so code that needs the string must use getCode rather than name().
 */
package ru.fenvavo.mpos.service.data.dictionary;

public enum MessageCore {
    AisinoA90OnlinePin("OnlinePin"),
    AisinoA90OfflinePin("OfflinePin"),
    AisinoA90OfflinePinRemain1("OfflinePinRemain1"),
    AisinoA90OfflinePinRemain2("OfflinePinRemain2"),
    AisinoA90OfflinePinRemain3("OfflinePinRemain3"),
    AisinoA90OfflinePinRemain4("OfflinePinRemain4"),
    AisinoA90ContactMessage("ContactMessage"),
    AisinoA90ContactlessMessage("ContactlessMessage"),
    AisinoA90CompletingTransaction("CompletingTransaction"),
    AisinoA90ReadSuccess("ReadSuccess"),
    AisinoA90InputPWD("InputPWD"),
    /**
     * All three button labels are held in one space-separated string rather than three constants.
     */
    AisinoA90DefaultBottomButtonsText("Cancel Clear Done"),
    /**
     * The trailing space belongs to the value, so appending an amount gives text like "Sum: 100"
     * without adding a separator.
     */
    AisinoPinpadAmountHint("Sum: "),
    AisinoPinpadCompleted("Completed"),
    AisinoPinpadDeclined("Declined"),
    AisinoPinpadStatusUseChip("Use chip"),
    AisinoPinpadStatusRemoveCard("Remove card"),
    AisinoPinpadStatusTapCard("Tap card"),
    AisinoPinpadStatusSwipeCard("Swipe card"),
    AisinoPinpadStatusInsertCard("Insert card"),
    AisinoPinpadStatusInsertOrSwipeCard("Insert or swipe card"),
    AisinoPinpadStatusTapOrSwipeCard("Tap or swipe card"),
    AisinoPinpadStatusInsertOrTapCard("Insert or tap card"),
    AisinoPinpadStatusInsertOrTapOrSwipeCard("Insert, tap or swipe card"),
    AisinoPinpadStatusCompleteMobileInstructions("Complete mobile instructions"),
    AisinoPinpadGreeting("WELCOME"),
    RubCurrency("RubCurrency"),
    BynCurrency("BynCurrency"),
    UsdCurrency("UsdCurrency"),
    EurCurrency("EurCurrency"),
    KztCurrency("KztCurrency"),
    KwdCurrency("KwdCurrency"),
    JpyCurrency("JpyCurrency"),
    GelCurrency("GelCurrency"),
    AisinoPinpadScanning("PinpadScanning"),
    AisinoPinpadScanningCompleted("PinpadScanningCompleted")
    ;

    /**
     * Assigned only in the constructor and never changed afterwards, because the enum has no
     * setter.
     */
    private String code;

    MessageCore(String str) {
        code = str;
    }

    public String getCode() {
        return code;
    }
}
