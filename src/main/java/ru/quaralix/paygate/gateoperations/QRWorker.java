/*
 * Wraps a bank-specific QR transaction worker. The constructor picks the ABRussia or Raiffeisen
 * implementation by comparing the code with BankTypes values and registers the callback on it.
 * registerQR and readQRStatus forward to that worker, and stop cancels it and drops the reference.
 */
package ru.quaralix.paygate.gateoperations;

import android.content.Context;

import ru.quaralix.paygate.domain.BankTypes;
import ru.quaralix.paygate.sbp.abrussia.protocol.ABRussiaTransactions;
import ru.quaralix.paygate.sbp.common.BasicTransactionWorker;
import ru.quaralix.paygate.sbp.common.Callback;
import ru.quaralix.paygate.sbp.raiffeisen.protocol.RaiffeisenTransactions;

public class QRWorker {
    private int bankType = -1;
    BasicTransactionWorker transactionWorker;
    Callback callback;
    private Context mContext;

    public QRWorker(Callback callback, int bankType, Context context) {
        this.callback = callback;
        this.bankType = bankType;
        this.mContext = context;

        if (bankType == BankTypes.ABRussia.getValue()) {
            transactionWorker = new ABRussiaTransactions(context);
        } else if (bankType == BankTypes.Raiffeisen.getValue()) {
            transactionWorker = new RaiffeisenTransactions();
        }
        transactionWorker.registerCallBack(callback);
    }

    public void registerQR(String amount) {
        transactionWorker.processQRCodeRegistration(amount);
    }

    public void readQRStatus(String qrcId) {
        transactionWorker.processQRCodeCheckStatus(qrcId);
    }

    /**
     * After stop the worker field is null, so a later registerQR or readQRStatus throws
     * NullPointerException. Calling stop twice is harmless because of the null check.
     */
    public void stop() {
        if (transactionWorker != null) {
            transactionWorker.cancelAsync();
            transactionWorker = null;
        }
    }
}
