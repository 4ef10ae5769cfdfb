/*
 * Holds per-transaction state passed around during EMV processing: amount values, the card number,
 * key-encryption data, the application-selection, PIN-entry and virtual-keyboard callbacks, a
 * pinpad flag, a timeout and a configuration. It is a mutable bean with plain getters and setters.
 * clear() resets it so the same instance can serve again, with the one exception noted there.
 */
package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.helper.PinEnterCallback;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.handlers.ApplicationSelectionCallback;
import ru.fenvavo.aisino_common.handlers.VirtualPinKeyboardCallback;

/**
 * Класс содержит данные, необходимые для отображения на пинпаде хода проведения транзакции
 * (например, выбора приложения), колбеки и таймаут.
 */
public class EmvCallbackTransactionData {

    private CurrencyAmount currencyAmount;

    /**
     * Set by callers independently of currencyAmount; nothing here derives one from the other.
     */
    private String amountForKeyboard;

    private DataForWorkingKeyEncryption dataForWorkingKeyEncryption;

    private ApplicationSelectionCallback applicationSelectionCallback;

    private String pan;

    /**
     * Exposed as getPinEnterCallback and setPinEnterCallback; the accessors drop the online prefix
     * the field name carries.
     */
    private PinEnterCallback onlinePinEnterCallback;
    /**
     * Starts true, and clear() sets it back to true, unlike pinpad, which falls back to false.
     */
    private boolean pinByPass = true;

    private VirtualPinKeyboardCallback virtualPinKeyboardCallback;

    private boolean pinpad;

    /**
     * Not touched by clear(), so a timeout set for one transaction stays until it is set again.
     */
    private int timeout;

    private Configuration configuration;

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public void setCurrencyAmount(CurrencyAmount currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public DataForWorkingKeyEncryption getDataForWorkingKeyEncryption() {
        return dataForWorkingKeyEncryption;
    }

    public void setDataForWorkingKeyEncryption(DataForWorkingKeyEncryption dataForWorkingKeyEncryption) {
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public void setPinpad(boolean pinpad) {
        this.pinpad = pinpad;
    }

    public ApplicationSelectionCallback getApplicationSelectionCallback() {
        return applicationSelectionCallback;
    }

    public void setApplicationSelectionCallback(ApplicationSelectionCallback applicationSelectionCallback) {
        this.applicationSelectionCallback = applicationSelectionCallback;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getAmountForKeyboard() {
        return amountForKeyboard;
    }

    public void setAmountForKeyboard(String amountForKeyboard) {
        this.amountForKeyboard = amountForKeyboard;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public PinEnterCallback getPinEnterCallback() {
        return onlinePinEnterCallback;
    }

    public void setPinEnterCallback(PinEnterCallback onlinePinEnterCallback) {
        this.onlinePinEnterCallback = onlinePinEnterCallback;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public void setPinByPass(boolean pinByPass) {
        this.pinByPass = pinByPass;
    }

    public VirtualPinKeyboardCallback getVirtualPinKeyboardCallback() {
        return virtualPinKeyboardCallback;
    }

    public void setVirtualPinKeyboardCallback(VirtualPinKeyboardCallback virtualPinKeyboardCallback) {
        this.virtualPinKeyboardCallback = virtualPinKeyboardCallback;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Resets every field except timeout to its declared initial value: references to null, pinpad
     * to false and pinByPass to true.
     */
    public void clear() {
        currencyAmount = null;
        pinByPass = true;
        pan = null;
        onlinePinEnterCallback = null;
        applicationSelectionCallback = null;
        amountForKeyboard = null;
        pinpad = false;
        dataForWorkingKeyEncryption = null;
        virtualPinKeyboardCallback = null;
        configuration = null;
    }
}
