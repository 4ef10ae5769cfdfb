/*
 * Copies a host Trans.Trn into a new Transaction field by field. The operation status is the only
 * value converted; every other value is copied as it is. The details handler and the reversal-list
 * handler each create a fresh converter, since it keeps no state.
 */
package ru.fenvavo.mpos.service.internal.impl.handling.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.data.Trans;

/**
 * Turns an operation as the host lists it into the Transaction handed to the caller. An unknown or
 * missing status becomes UNKNOWN.
 */
public class TrnToTransactionConverter implements Converter<Trans.Trn, Transaction> {

    @Override
    public Transaction convert(Trans.Trn trn) {
        // A null entry gives null instead of an exception; the reversal-list handler skips such
        // results.
        if (trn == null) {
            return null;
        }
        Transaction transaction = new Transaction();
        transaction.setOperationalDayNumber(trn.getOperationalDayNumber());
        transaction.setTransactionNumber(trn.getTransactionNumber());
        transaction.setMobileTerminalId(trn.getMobileTerminalId());
        transaction.setTransactionType(trn.getTransactionType());
        // The null check keeps a missing status from reaching getByCode, which is called only with
        // a non-null code.
        transaction.setOperationStatus(trn.getOperationStatus() != null ? OperationStatus.getByCode(trn.getOperationStatus()) : OperationStatus.UNKNOWN);
        transaction.setPiDataType(trn.getPiDataType());
        transaction.setAmount(trn.getAmount());
        transaction.setAmountAvailableToBeRefunded(trn.getAmountAvailableToBeRefunded());
        transaction.setCurrency3DigitCode(trn.getCurrency3DigitCode());
        // The masked PAN is copied as received, and the reversal-list handler matches the card's
        // trailing digits against it.
        transaction.setMaskedPan(trn.getMaskedPan());
        transaction.setCardType(trn.getCardType());
        transaction.setCardHolderName(trn.getCardHolderName());
        transaction.setRrn(trn.getRrn());
        transaction.setAuthorizationCode(trn.getAuthorizationCode());
        transaction.setDate(trn.getDate());
        transaction.setTransactionDate(trn.getTransactionDate());
        transaction.setTransactionTime(trn.getTransactionTime());
        transaction.setCheck(trn.getCheck());
        transaction.setExternalTerminalId(trn.getExternalTerminalId());
        transaction.setExternalMerchantId(trn.getExternalMerchantId());
        transaction.setExternalMerchantName(trn.getExternalMerchantName());
        transaction.setExternalMerchantAddress(trn.getExternalMerchantAddress());
        transaction.setPrinterInn(trn.getPrinterInn());
        transaction.setEmail(trn.getEmail());
        transaction.setPhone(trn.getPhone());
        // A field added to Transaction needs its own line here; any field not set keeps the
        // default that Transaction gives it.
        transaction.setMacDataContainer(trn.getMacDataContainer());
        return transaction;
    }
}
