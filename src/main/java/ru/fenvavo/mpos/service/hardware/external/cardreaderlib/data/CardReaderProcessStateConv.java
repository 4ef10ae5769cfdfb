/*
 * Immutable snapshot of how far a card-reader transaction has progressed: four completion flags
 * plus the CVM outcome, all fixed in the constructor. toString lays them out one per line for
 * logging.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.OutcomeCvmConv;

public class CardReaderProcessStateConv {
    private final boolean firstGenerateAcCompleted;
    private final boolean secondGenerateAcCompleted;
    private final boolean offlineTransactionCompletion;
    private final boolean onlineRequestSent;
    /**
     * The only field that can be null; the constructor stores whatever it is given.
     */
    private final OutcomeCvmConv outcomeCvm;

    public CardReaderProcessStateConv(boolean firstGenerateAcCompleted, boolean secondGenerateAcCompleted, boolean offlineTransactionCompletion, boolean onlineRequestSent, OutcomeCvmConv outcomeCvm) {
        this.firstGenerateAcCompleted = firstGenerateAcCompleted;
        this.secondGenerateAcCompleted = secondGenerateAcCompleted;
        this.offlineTransactionCompletion = offlineTransactionCompletion;
        this.onlineRequestSent = onlineRequestSent;
        this.outcomeCvm = outcomeCvm;
    }

    public OutcomeCvmConv getOutcomeCvm() {
        return outcomeCvm;
    }

    public boolean isFirstGenerateAcCompleted() {
        return firstGenerateAcCompleted;
    }

    public boolean isSecondGenerateAcCompleted() {
        return secondGenerateAcCompleted;
    }

    public boolean isOfflineTransactionCompletion() {
        return offlineTransactionCompletion;
    }

    public boolean isOnlineRequestSent() {
        return onlineRequestSent;
    }

    @Override
    public String toString(){
        // Each value goes on its own line with a leading space, and outcomeCvm is passed through
        // EmptyUtils.nonNullToString because it is the one reference field.
        return String.format(" FirstGenAcCompleted: %s\n SecondGenerateAcCompleted: %s\n OfflineTransactionCompletion: %s\n OnlineRequestedSent: %s\n OutcomeCvm: %s",
                firstGenerateAcCompleted, secondGenerateAcCompleted, offlineTransactionCompletion, onlineRequestSent, EmptyUtils.nonNullToString(outcomeCvm));
    }
}
