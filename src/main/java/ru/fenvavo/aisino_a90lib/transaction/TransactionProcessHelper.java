/*
 * Runs the completion stage of a contact EMV transaction in one blocking call. It loads the
 * caller's parameter map into the ContactHelper and installs a PIN entry callback that forwards
 * errors and pinpad status to the caller's handlers and stores any PIN block and KSN in a shared
 * result builder. It then calls completeTransaction with a cryptogram mode chosen by transaction
 * type. The returned code and the online flag written into a two-element array decide the outcome,
 * which is reported through exactly one of the two TransactionProcessCallback methods.
 */
package ru.fenvavo.aisino_a90lib.transaction;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.PinEnterCallback;
import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contact.data.GenACMode;
import ru.fenvavo.aisino_a90lib.utils.TransactionUtils;
import ru.fenvavo.aisino_common.enums.TransactionStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;

public class TransactionProcessHelper {
    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + getClass().getSimpleName());
    /**
     * One ContactHelper lives for the whole life of this helper and is reused by every call;
     * initParameters reloads its parameters at the start of each call.
     */
    private final ContactHelper contactHelper = new ContactHelper();

    public void emvTranProc(TransactionProcessData transactionProcessData,
                            TransactionProcessCallback transactionProcessCallback,
                            TransactionCallbackHandler transactionCallbackHandler,
                            StatusCallback statusCallback) {
        // Out-parameter filled by completeTransaction; only element 0 is read afterwards, and 0
        // there marks the transaction as offline.
        final int[] pbOnline = new int[2];
        contactHelper.initParameters(transactionProcessData.getParameterMap());
        // Shared with the anonymous PIN callback, so the PIN block and KSN reach the result only
        // if onPinEnterSuccess runs before build() is called.
        TransactionProcessResult.Builder transactionProcessResultBuilder = new TransactionProcessResult.Builder();
        AtomicBoolean emvTransactionCompleted = new AtomicBoolean(false);
        // Holds the status returned by completeTransaction: 0 means success, and any other value
        // is looked up in EmvCodes to build the error text.
        AtomicInteger transactionCompleteResultCode = new AtomicInteger(0);
        // Installed before completeTransaction so that PIN events raised during completion reach
        // this builder and the caller's handlers.
        transactionProcessData.getEmvCallbackTransactionData().setPinEnterCallback(new PinEnterCallback() {
            @Override
            public void onError(CommandError e) {
                transactionCallbackHandler.onError(e);
            }

            @Override
            public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {
                transactionCallbackHandler.onRequiredAdditionalVirtualPinKeyboardSettings(synchronization);
            }

            @Override
            public void onPinEnterSuccess(PinEnterResult pinEnterResult) {
                transactionProcessResultBuilder.setPinBlock(pinEnterResult.getPinBlock());
                transactionProcessResultBuilder.setKsn(pinEnterResult.getKsn());
            }

            @Override
            public void onPinEnterError(Error error) {
                // A PIN entry error is only logged here; the outcome is still decided solely by
                // the completion code.
                logger.e("onPinEnterError during the contact transaction");
            }

            @Override
            public void onPinpadPinEnterStarted() {
                statusCallback.onStatusChanged(TransactionStatus.PINPAD_PIN_ENTER_STARTED);
            }

            @Override
            public void onPinClick(int index) {

            }
        });
        GenACMode genACMode;
        // Return-type transactions complete in WithAACCryptogram mode, and every other type
        // completes in Regular mode.
        if (TransactionUtils.isReturnsType(transactionProcessData.getTransactionType())) {
            genACMode = GenACMode.WithAACCryptogram;
        } else {
            genACMode = GenACMode.Regular;
        }
        transactionCompleteResultCode.set(contactHelper.completeTransaction(pbOnline, genACMode));
        emvTransactionCompleted.set(true);
        logger.d("completeTransaction: Code %s, Online %d", transactionCompleteResultCode.get(), pbOnline[0]);
        // The offline flag is set only when pbOnline[0] is exactly 0; any other value leaves the
        // builder default of false.
        if (pbOnline[0] == 0)
            transactionProcessResultBuilder.setbOffline(true);
        // For example, a code of 0 leads to the success callback. A non-zero code n becomes an
        // Error with code "n", the EmvCodes text for n, and "TransactionProcessError"; the offline
        // flag set above is then not delivered.
        if (transactionCompleteResultCode.get() != 0) {
            transactionProcessCallback.onTransactionProcessError(new Error(
                    Integer.toString(transactionCompleteResultCode.get()),
                    EmvCodes.getByCode(transactionCompleteResultCode.get()).toString(),
                    "TransactionProcessError"));
        } else {
            transactionProcessCallback.onTransactionProcessSuccess(transactionProcessResultBuilder.build());
        }
    }
}
