/*
 * Maps message keys to the strings returned by getCode. The keys cover pinpad prompts, card-entry
 * status lines, PIN prompts and currency names.
 */
package ru.fenvavo.aisino_common.dictionary;

public enum MessageAisino {

    unknown("unknown"),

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
     * This code holds three words in one string, unlike the single-word keys above.
     */
    AisinoA90DefaultBottomButtonsText("Cancel Clear Done"),

    /**
     * The trailing space is part of the code, so appending an amount such as 100 yields "Sum:
     * 100".
     */
    AisinoPinpadAmountHint("Sum: "),
    AisinoPinpadCompleted("Completed"),
    AisinoPinpadDeclined("Declined"),
    /**
     * These three codes repeat their constant names, unlike the readable English texts around
     * them.
     */
    AisinoPinpadScanning("AisinoPinpadScanning"),
    AisinoPinpadScanningCompleted("AisinoPinpadScanningCompleted"),
    AisinoPinpadGreeting("AisinoPinpadGreeting"),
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

    RubCurrency("RubCurrency"),
    TmtCurrency("TmtCurrency"),
    BynCurrency("BynCurrency"),
    UsdCurrency("UsdCurrency"),
    EurCurrency("EurCurrency"),
    KztCurrency("KztCurrency"),
    KwdCurrency("KwdCurrency"),
    JpyCurrency("JpyCurrency"),
    GelCurrency("GelCurrency"),
    ;

    private String code;

    /**
     * valueOf finds a constant by its declared name, not by this code; this enum offers no lookup
     * by code.
     */
    MessageAisino(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
