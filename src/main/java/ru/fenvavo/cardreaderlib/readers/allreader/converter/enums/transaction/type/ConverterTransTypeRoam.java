/*
 * Chooses the Roam transaction type from the action that determineActionType reports for a library
 * operation.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import com.example.dmitry.roamlib.enums.TypeTransRoam;

import ru.fenvavo.cardreaderlib.enums.TransactionType;

/**
 * What a library operation does to the money, as the Roam reader's transaction type.
 */
public class ConverterTransTypeRoam {
    public TypeTransRoam createTransType(TransactionType transactionType) {
        if (transactionType == null) {
            return TypeTransRoam.PURCHASE;
        }
        // REFUND and CANCELLATION get their own Roam types; every other action, like a null
        // operation, is sent as PURCHASE.
        switch (transactionType.determineActionType()) {
            case REFUND:
                return TypeTransRoam.REFUND;
            case CANCELLATION:
                return TypeTransRoam.CANCEL;
            default:
                return TypeTransRoam.PURCHASE;
        }
    }
}
