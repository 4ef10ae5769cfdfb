package org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations;

import org.ixvezo.lan4gate.Messages.OperationsList;

class CheckValidForCopy {

    /**
     * Checks if the operation can be processed as a copy of operation
     *
     * @param receivedData   operation code to check
     * @return true          if it is not one of the copy or receipt operations
     */
    public static boolean check(OperationsList receivedData) {
        // A null receivedData throws NullPointerException. Returns false for the four copy and
        // receipt codes, and true for every other code.
        return !receivedData.equals(OperationsList.GetOperationCopy) &&
               !receivedData.equals(OperationsList.PrintLastReceipt) &&
               !receivedData.equals(OperationsList.GetLastOperation) &&
               !receivedData.equals(OperationsList.PrintReceiptCopy);
    }
}
