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

/**
 * Settings for one card read. The amount is kept twice: as a plain long and inside a
 * CurrencyAmount together with the currency.
 */
public class ReadCardCommandData extends CommandData {

    private final boolean магнитныйПотокОтключен;
    private final Context контекст;
    private final TransactionType типОперации;
    private final long сумма;
    private final EmvParamDataExternal данныеEmv;
    private final DataForWorkingKeyEncryption данныеДляПинБлока;
    private final int таймаут;
    private final MacData данныеMac;
    private final String внешнийИдентификаторТерминала;
    private final boolean пинпад;
    private final CurrencyAmount валютаТранзакции;

    private final PinpadDisplayTemplateDtoInternal pinpadDisplayTemplateDto;

    /**
     * The card data object is read at once for the amount, EMV params, MAC data, terminal id and
     * currency, so it must not be null.
     */
    public ReadCardCommandData(Context контекст,
                               DataForWorkingKeyEncryption данныеДляПинБлока,
                               ReadCardData данныеДляЧтенияКарты, TransactionType типОперации, int таймаут, boolean пинпад,
                               boolean магнитныйПотокОтключен, PinpadDisplayTemplateDtoInternal pinpadDisplayTemplateDto) {
        this.типОперации = типОперации;
        this.сумма = данныеДляЧтенияКарты.getAmount();
        this.данныеEmv = данныеДляЧтенияКарты.getEmvParams();
        this.таймаут = таймаут;
        this.данныеДляПинБлока = данныеДляПинБлока;
        this.контекст = контекст;
        this.данныеMac = данныеДляЧтенияКарты.getMacData();
        this.внешнийИдентификаторТерминала = данныеДляЧтенияКарты.getExternalTerminalId();
        this.пинпад = пинпад;
        // The currency code from the card data is turned into the CurrencyCode enum here, once,
        // when the command data is built.
        this.валютаТранзакции = new CurrencyAmount(данныеДляЧтенияКарты.getAmount(),
                CurrencyCode.getEnumCode(данныеДляЧтенияКарты.getCurrencyCode()));
        this.магнитныйПотокОтключен = магнитныйПотокОтключен;
        this.pinpadDisplayTemplateDto = pinpadDisplayTemplateDto;
    }

    public PinpadDisplayTemplateDtoInternal getPinpadDisplayTemplateDtoInternal() {
        return pinpadDisplayTemplateDto;
    }

    public CurrencyAmount getCurrencyAmount() {
        return валютаТранзакции;
    }

    public boolean isPinpad() {
        return пинпад;
    }

    public Context getContext() {
        return контекст;
    }

    public DataForWorkingKeyEncryption getDataForWorkingKeyEncryption() {
        return данныеДляПинБлока;
    }

    public TransactionType getTransactionType() {
        return типОперации;
    }

    public long getAmount() {
        return сумма;
    }

    public EmvParamDataExternal getEmvParams() {
        return данныеEmv;
    }

    public int getTimeout() {
        return таймаут;
    }

    public MacData getMacData() {
        return данныеMac;
    }

    public String getExternalTerminalId() {
        return внешнийИдентификаторТерминала;
    }

    public boolean isMagneticStripeDisabled() {
        return магнитныйПотокОтключен;
    }

    /**
     * Prints only the operation type, amount, timeout, MAC data and stripe flag. The context, PIN
     * block key data, EMV params and terminal id are left out.
     */
    @Override
    public String toString() {
        return String.format(
                "TransactionType: %s Amount: %s Timeout: %s MacData: %s MagneticStripeDisabled: %b", типОперации,
                сумма, таймаут, данныеMac != null ? данныеMac.toString() : null, магнитныйПотокОтключен);
    }


}
