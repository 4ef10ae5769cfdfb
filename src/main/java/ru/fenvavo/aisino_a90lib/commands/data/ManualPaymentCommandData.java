/*
 * Combines a manual card payment's fields with separately supplied working key encryption data for
 * one command. The constructor reads each value from ManualCardPaymentData once, so the stored
 * values do not follow later changes to that object's fields. Object references such as MacData
 * are shared, not cloned. The class has no toString of its own.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_common.data.MacData;
import ru.fenvavo.aisino_common.data.ManualCardPaymentData;
import ru.fenvavo.aisino_common.data.TransactionType;

public class ManualPaymentCommandData extends CommandData {

    private final String serializedCardDataForEncryption;
    private final String track2Data;
    /**
     * The amount is kept as a long, exactly as given by ManualCardPaymentData.getAmount().
     */
    private final long amount;
    private final MacData macData;
    private final String externalTerminalId;
    private final TransactionType transactionType;
    private final DataForWorkingKeyEncryption dataForWorkingKeyEncryption;

    /**
     * manualCardPaymentData must not be null, because it is dereferenced at once;
     * dataForWorkingKeyEncryption is stored without a check.
     */
    public ManualPaymentCommandData(ManualCardPaymentData manualCardPaymentData, DataForWorkingKeyEncryption dataForWorkingKeyEncryption) {
        this.serializedCardDataForEncryption = manualCardPaymentData.getSerializedCardDataForEncryption();
        this.track2Data = manualCardPaymentData.getTrack2Data();
        this.amount = manualCardPaymentData.getAmount();
        this.macData = manualCardPaymentData.getMacData();
        this.externalTerminalId = manualCardPaymentData.getExternalTerminalId();
        this.transactionType = manualCardPaymentData.getTransactionType();
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
    }

    public String getSerializedCardDataForEncryption() {
        return serializedCardDataForEncryption;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public long getAmount() {
        return amount;
    }

    public MacData getMacData() {
        return macData;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public DataForWorkingKeyEncryption getDataForWorkingKeyEncryption() {
        return dataForWorkingKeyEncryption;
    }
}
