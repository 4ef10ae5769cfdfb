package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.util.spirelib.firmware.data.contactless.AmountLimit;

/**
 * Creates Limits required by firmware
 */
public class AmountLimitCreator extends BaseLimitCreator {

    /**
     * Creates valid AmountLimit for firmware.
     *
     * @param iApplicationId entity, which could define proper Limits
     * @param dataLimitList  list of all the possible limits
     * @param currency       currency code for proper selection of ContactLimit inside list
     */
    public AmountLimit createAmountLimit(ApplicationId iApplicationId, List<ContactlessLimit> dataLimitList, String currency) {
        // Never null: falls back to the built-in default limit when nothing matches.
        ContactlessLimit applicationIdLimit = getApplicationIdLimit(iApplicationId, dataLimitList, currency);

        // Cash and cashback are always off here. Every limit string must hold plain decimal
        // digits, or parseLong throws NumberFormatException. The contactless floor limit fills
        // both floor fields.
        return new AmountLimit.Builder().allowCash(false)
                .allowCashback(false)
                .allowSale(true)
                .allowCards(true)
                .allowRefund(true)
                .terminalFloorLimit(Long.parseLong(applicationIdLimit.getContactlessFloorLimit()))
                .floorLimit(Long.parseLong(applicationIdLimit.getContactlessFloorLimit()))
                .cvmRequiredLimit(Long.parseLong(applicationIdLimit.getCvmRequiredLimit()))
                .onDeviceCvmTransactionLimit(Long.parseLong(applicationIdLimit.getOdcvmTransactionLimit()))
                .transactionLimit(Long.parseLong(applicationIdLimit.getContactlessTransactionLimit()))
                .build();
    }
}
