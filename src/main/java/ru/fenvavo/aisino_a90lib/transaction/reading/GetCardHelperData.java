/*
 * Bundles the inputs of one card-reading run into an object whose fields are set once in the
 * constructor and are then only read through getters. It carries these values from the code that
 * sets up a read to the code that performs it and adds no logic of its own.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class GetCardHelperData {

    private final GetCardCallback callback;
    private final EmvParamDataExternal emvParams;
    private final TransactionType transactionType;
    private final int transactionSerialNumber;
    private final CardReadingMode cardReadingMode;
    private final int timeout;
    private final DataForWorkingKeyEncryption dataForWorkingKeyEncryption;
    private final boolean pinpad;
    /**
     * The byte arrays are kept as the caller's own references, not copies. Writes to their
     * contents by anyone holding the same array therefore show through this object too.
     */
    private final byte[] cashbackAmount;
    private final byte[] amount;
    private final byte[] ksnOut;
    /**
     * Final fixes only the reference. A set on the same AtomicBoolean anywhere else is seen by
     * every reader that gets it through getInterrupt.
     */
    private final AtomicBoolean interrupt;

    public GetCardHelperData(
            GetCardCallback callback,
            EmvParamDataExternal emvParams,
            TransactionType transactionType,
            int transactionSerialNumber,
            CardReadingMode cardReadingMode,
            int timeout,
            DataForWorkingKeyEncryption dataForWorkingKeyEncryption,
            boolean pinpad,
            byte[] cashbackAmount,
            byte[] amount,
            byte[] ksnOut,
            AtomicBoolean interrupt
    ) {

        // No argument is checked or copied. Nulls are stored as given and fail only when a
        // consumer dereferences them.
        this.callback = callback;
        this.emvParams = emvParams;
        this.transactionType = transactionType;
        this.transactionSerialNumber = transactionSerialNumber;
        this.cardReadingMode = cardReadingMode;
        this.timeout = timeout;
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
        this.pinpad = pinpad;
        this.cashbackAmount = cashbackAmount;
        this.amount = amount;
        this.ksnOut = ksnOut;
        this.interrupt = interrupt;
    }

    public GetCardCallback getCallback() {

        return callback;
    }

    public EmvParamDataExternal getEmvParams() {

        return emvParams;
    }

    public TransactionType getTransactionType() {

        return transactionType;
    }

    public int getTransactionSerialNumber() {

        return transactionSerialNumber;
    }

    public CardReadingMode getCardReadingMode() {

        return cardReadingMode;
    }

    public int getTimeout() {

        return timeout;
    }

    public DataForWorkingKeyEncryption getDataForWorkingKeyEncryption() {

        return dataForWorkingKeyEncryption;
    }

    public boolean isPinpad() {

        return pinpad;
    }

    /**
     * Returns the stored array itself, so a caller that modifies it changes what every other
     * reader of this holder sees.
     */
    public byte[] getCashbackAmount() {

        return cashbackAmount;
    }

    public byte[] getAmount() {

        return amount;
    }

    public byte[] getKsnOut() {

        return ksnOut;
    }

    /**
     * Returns the shared flag object, not a snapshot of its value, so callers observe later
     * changes.
     */
    public AtomicBoolean getInterrupt() {

        return interrupt;
    }

}
