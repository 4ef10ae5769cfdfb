/*
 * Response to a refund: the shared card-operation fields, tagged with OperationsList.Refund (500).
 */
package org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.FinancialOperations;

import org.ixvezo.lan4gate.Messages.OperationsList;

public class Refund extends FinancialOperation {
    public Refund() {
        setOperationCode(OperationsList.Refund);
    }
}
