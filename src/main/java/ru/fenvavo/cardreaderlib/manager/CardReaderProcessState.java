/*
 * Holds the progress flags of one card-processing run: four booleans and a write-once outcome CVM.
 * Package-private marker methods only ever set a flag to true, and public getters read the flags.
 * No method clears a single flag; reset() clears everything at once. CardReader calls
 * onlineRequestWasSend and setOutcomeCvm when online verification is requested.
 */
package ru.fenvavo.cardreaderlib.manager;

import ru.fenvavo.cardreaderlib.enums.OutcomeCvm;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

public class CardReaderProcessState {

    private boolean firstGenerateAcCompleted;
    private boolean secondGenerateAcCompleted;
    private boolean offlineTransactionCompletion;
    private boolean onlineRequestSent;

    private OutcomeCvm outcomeCvm;

    //region Constructor & init

    public CardReaderProcessState() {
        // Sets the starting state through reset(), so a new object and a reset one look the same.
        reset();
    }

    public void reset() {
        firstGenerateAcCompleted = false;
        secondGenerateAcCompleted = false;
        offlineTransactionCompletion = false;
        onlineRequestSent = false;

        outcomeCvm = null;
    }
    //endregion


    //region GETTERS

    public boolean isFirstGenerateAcCompleted() {
        return firstGenerateAcCompleted;
    }

    /**
     * This method is package-private, so only classes in the manager package can mark a step as
     * done.
     */
    void firstGenerateAcCompleted() {
        firstGenerateAcCompleted = true;
    }

    public boolean isSecondGenerateAcCompleted() {
        return secondGenerateAcCompleted;
    }

    void secondGenerateAcCompleted() {
        secondGenerateAcCompleted = true;
    }

    public boolean isOfflineTransactionCompletion() {
        return offlineTransactionCompletion;
    }

    void offlineTransactionCompletion() {
        offlineTransactionCompletion = true;
    }

    public boolean isOnlineRequestSent() {
        return onlineRequestSent;
    }

    void onlineRequestWasSend() {
        this.onlineRequestSent = true;
    }

    public OutcomeCvm getOutcomeCvm() {
        return outcomeCvm;
    }

    /**
     * The setter only writes while the field is null. For example, set(A) then set(B) keeps A.
     * set(null) leaves the field null, so a later non-null value is still stored. Only reset()
     * lets a stored value be replaced.
     */
    public void setOutcomeCvm(OutcomeCvm outcomeCvm) {
        if (this.outcomeCvm == null) {
            this.outcomeCvm = outcomeCvm;
        }
    }
    //endregion


    //region Override

    @Override
    public String toString() {
        // Formats each field on its own line for logging.
        return String.format(" FirstGenAcCompleted: %s\n SecondGenerateAcCompleted: %s\n OfflineTransactionCompletion: %s\n OnlineRequestedSent: %s\n OutcomeCvm: %s",
            firstGenerateAcCompleted,
            secondGenerateAcCompleted,
            offlineTransactionCompletion,
            onlineRequestSent,
            EmptyUtil.nonNullToString(outcomeCvm));
    }
    //endregion
}
