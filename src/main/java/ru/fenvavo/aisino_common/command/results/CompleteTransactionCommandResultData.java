package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.enums.CompleteAction;
import ru.fenvavo.aisino_common.enums.CompleteType;

/**
 * Result of the completion step: how the kernel ended the transaction and what the caller must do
 * next (for example a reversal).
 */
public class CompleteTransactionCommandResultData extends CommandResultData {

    private final CompleteType completeType;
    private final CompleteAction completeAction;

    public CompleteTransactionCommandResultData(CompleteType completeType, CompleteAction completeAction) {
        this.completeType = completeType;
        this.completeAction = completeAction;
    }

    public CompleteType getCompleteType() {
        return completeType;
    }

    public CompleteAction getCompleteAction() {
        return completeAction;
    }

    @Override
    public String toString() {
        return "CompleteTransactionCommandResultData{completeType=" + completeType
                + ", completeAction=" + completeAction + '}';
    }
}
