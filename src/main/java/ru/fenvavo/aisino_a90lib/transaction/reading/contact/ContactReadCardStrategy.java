/*
 * Reads a chip card over the contact interface and reports its PAN. start runs a fixed sequence:
 * start the timer, prepare the contact reader, set the amounts, load EMV parameters, select the
 * application, run pre-CVM, then read the PAN tag. A failed prepare hands control to the fallback
 * runnable instead of reporting an error. A nonzero code from selection or pre-CVM ends the run
 * through error with the label "IccCardProcess".
 */
package ru.fenvavo.aisino_a90lib.transaction.reading.contact;

import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.transaction.reading.AbstractReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardCallback;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactReadCardStrategy extends AbstractReadCardStrategy {

    /**
     * Run in place of the chip flow when prepare returns nonzero; what it does is decided by
     * whoever builds this strategy.
     */
    private final Runnable unavailableChipStrategy;

    private final byte[] amount;

    private final byte[] cashbackAmount;

    private final EmvParamDataExternal emvParams;

    private final int transactionSerialNumber;

    @Override
    protected CardInteractionType getInteractionType() {

        return CardInteractionType.EMV;
    }

    public ContactReadCardStrategy(
            GetCardCallback callback,
            ApiProvider apiProvider,
            HelperProvider helperProvider,
            boolean pinpad,
            byte[] ksnOut,
            byte[] amount,
            byte[] cashbackAmount,
            EmvParamDataExternal emvParams,
            int transactionSerialNumber,
            Runnable unavailableChipStrategy
    ) {

        super(callback, apiProvider, helperProvider, pinpad, ksnOut);
        this.unavailableChipStrategy = unavailableChipStrategy;
        this.amount = amount;
        this.cashbackAmount = cashbackAmount;
        this.emvParams = emvParams;
        this.transactionSerialNumber = transactionSerialNumber;
    }

    @Override
    public void start() {

        startTimer();

        final int contactPrepare = helperProvider.getContactHelper().prepare();
        if (contactPrepare != 0) {
            unavailableChipStrategy.run();
            return;
        }

        // Amounts are set after a successful prepare and before readCard, so they precede
        // application selection.
        helperProvider.getContactHelper().setAmount(amount, cashbackAmount);
        final int error = readCard(emvParams, transactionSerialNumber);
        if (error != 0) {
            error(error, "IccCardProcess");
            return;
        }

        // The PAN comes from the EMV tag store under the EMV interaction type and is formatted by
        // getTagStringValue before being passed to success.
        final byte[] panData = helperProvider.getGetTlvHelper().getTag(BaseEmvTag.PAN, CardInteractionType.EMV).getData();
        success(null, false, null, null, helperProvider.getGetTlvHelper().getTagStringValue(BaseEmvTag.PAN, panData), true);
    }

    /**
     * Returns 0 only when selection and pre-CVM both succeed, otherwise the failing step's code. A
     * -20 from selectApplication is returned as 91, so start calls error(91, "IccCardProcess").
     * Other nonzero codes pass through unchanged, and preCvm is then skipped.
     */
    private int readCard(EmvParamDataExternal emvParams, int transactionSerialNumber) {

        int error;

        helperProvider.getContactHelper().initParameters(emvParams);
        Logger.tag("AisinoLibrary: " + getClass().getSimpleName()).d("Processing...");
        error = helperProvider.getContactHelper().selectApplication(transactionSerialNumber);

        if (error != 0) {
            if (error == -20) {
                error = 91;
            }
        } else {
            error = helperProvider.getContactHelper().preCvm();
        }

        return error;
    }

}
