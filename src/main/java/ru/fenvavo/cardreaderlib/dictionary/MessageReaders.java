/*
 * Lists reader message entries, each pairing a constant with a fixed string returned by getCode.
 * Some codes are key-like names such as "OfflinePin" or "RubCurrency", while others are ready
 * display text such as "Insert or swipe card".
 */
package ru.fenvavo.cardreaderlib.dictionary;

public enum MessageReaders {

    /**
     * The only constant whose name and code are the same lowercase word.
     */
    unknown("unknown"),

    // Общее
    AisinoA90OnlinePin("OnlinePin"),
    AisinoA90OfflinePin("OfflinePin"),

    //Информационные сообщения:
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
     * A single string holding three button labels separated by spaces, not three separate entries.
     */
    AisinoA90DefaultBottomButtonsText("Cancel Clear Done"),

    /**
     * The trailing space is part of the code, so text joined directly after it stays separated
     * from the colon.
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
    /**
     * These codes are key-like names, not numeric currency codes such as "643".
     */
    RubCurrency("RubCurrency"),
    BynCurrency("BynCurrency"),
    UsdCurrency("UsdCurrency"),
    EurCurrency("EurCurrency"),
    KztCurrency("KztCurrency"),
    KwdCurrency("KwdCurrency"),
    JpyCurrency("JpyCurrency"),
    GelCurrency("GelCurrency"),

    // Состояния считывателя
    AisinoPinpadScanning("PinpadScanning"),
    AisinoPinpadScanningCompleted("PinpadScanningCompleted");

    //Код сообщения
    private String code;

    /**
     * Runs once per constant when the enum is initialised; nothing in this enum reassigns code
     * afterwards.
     */
    MessageReaders(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
