/*
 * Holds the parameters of a card-read command in final fields. The constructor takes the amount,
 * EMV parameters, MAC data and external terminal id from a ReadCardData, and the caller supplies
 * the Android context, key-encryption data, timeout, pinpad flags and display template. Getters
 * return every value as it was stored. The amount is also paired with its currency code in a
 * CurrencyAmount. toString reports only a few fields for logging.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import android.content.Context;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.PinpadDisplayTemplateDtoInternal;
import ru.fenvavo.aisino_a90lib.transaction.CurrencyAmount;
import ru.fenvavo.aisino_common.data.CurrencyCode;
import ru.fenvavo.aisino_common.data.MacData;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class ReadCardCommandData extends CommandData {

    private final boolean magneticStripeDisabled;
    private final Context context;
    private final TransactionType transactionType;
    private final long amount;
    private final EmvParamDataExternal emvParams;
    private final DataForWorkingKeyEncryption dataForWorkingKeyEncryption;
    private final int timeout;
    private final MacData macData;
    private final String externalTerminalId;
    private final boolean pinpad;
    private final CurrencyAmount currencyAmount;

    private final PinpadDisplayTemplateDtoInternal pinpadDisplayTemplateDto;

    /**
     * readCardData must be non-null, because its getters are read straight away. The other
     * arguments are stored without checks, so they may be null.
     */
    public ReadCardCommandData(Context context,
                               DataForWorkingKeyEncryption dataForWorkingKeyEncryption,
                               ReadCardData readCardData, TransactionType transactionType, int timeout, boolean pinpad,
                               boolean magneticStripeDisabled, PinpadDisplayTemplateDtoInternal pinpadDisplayTemplateDto) {
        this.transactionType = transactionType;
        this.amount = readCardData.getAmount();
        this.emvParams = readCardData.getEmvParams();
        this.timeout = timeout;
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
        this.context = context;
        this.macData = readCardData.getMacData();
        this.externalTerminalId = readCardData.getExternalTerminalId();
        this.pinpad = pinpad;
        // The amount is read a second time here and paired with the enum resolved from the raw
        // currency code. As a result getAmount and getCurrencyAmount carry the same number.
        this.currencyAmount = new CurrencyAmount(readCardData.getAmount(),
                CurrencyCode.getEnumCode(readCardData.getCurrencyCode()));
        this.magneticStripeDisabled = magneticStripeDisabled;
        this.pinpadDisplayTemplateDto = pinpadDisplayTemplateDto;
    }

    public PinpadDisplayTemplateDtoInternal getPinpadDisplayTemplateDtoInternal() {
        return pinpadDisplayTemplateDto;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public Context getContext() {
        return context;
    }

    public DataForWorkingKeyEncryption getDataForWorkingKeyEncryption() {
        return dataForWorkingKeyEncryption;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public long getAmount() {
        return amount;
    }

    public EmvParamDataExternal getEmvParams() {
        return emvParams;
    }

    public int getTimeout() {
        return timeout;
    }

    public MacData getMacData() {
        return macData;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public boolean isMagneticStripeDisabled() {
        return magneticStripeDisabled;
    }

    @Override
    public String toString() {
        // Only transaction type, amount, timeout, MAC data and the magnetic stripe flag are
        // printed. Context, key-encryption data, EMV parameters and terminal id stay out of the
        // log text. A null macData prints as "null" instead of throwing.
        return String.format(
                "TransactionType: %s Amount: %s Timeout: %s MacData: %s MagneticStripeDisabled: %b", transactionType,
                amount, timeout, macData != null ? macData.toString() : null, magneticStripeDisabled);
    }


}
