/*
 * Response to a sale: the shared card-operation fields, tagged with OperationsList.Sale (code 1).
 */
package org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.FinancialOperations;

import org.ixvezo.lan4gate.Messages.OperationsList;

public class Sale extends FinancialOperation {
    public Sale() {
        setOperationCode(OperationsList.Sale);
    }
}
