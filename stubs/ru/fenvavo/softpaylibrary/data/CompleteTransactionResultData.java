// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the outcome of a completed transaction.
package ru.fenvavo.softpaylibrary.data;

import ru.fenvavo.softpaylibrary.enums.CompleteAction;
import ru.fenvavo.softpaylibrary.enums.CompleteType;

public class CompleteTransactionResultData {

    private CompleteType completeType;
    private CompleteAction completeAction;

    public CompleteType getCompleteType() {
        return completeType;
    }

    public void setCompleteType(CompleteType completeType) {
        this.completeType = completeType;
    }

    public CompleteAction getCompleteAction() {
        return completeAction;
    }

    public void setCompleteAction(CompleteAction completeAction) {
        this.completeAction = completeAction;
    }
}
