/*
 * Response to a void: the shared card-operation fields, tagged with OperationsList.Void (code 2).
 */
package org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.FinancialOperations;

import org.ixvezo.lan4gate.Messages.OperationsList;

public class Void extends FinancialOperation {
    public Void() {
        setOperationCode(OperationsList.Void);
    }
}
