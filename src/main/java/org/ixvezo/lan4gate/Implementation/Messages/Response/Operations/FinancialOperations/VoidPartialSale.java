package org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.FinancialOperations;

import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Response.ResponseFieldsList;

public class VoidPartialSale extends FinancialOperation {
    public VoidPartialSale() {
        setOperationCode(OperationsList.VoidPartialSale);
        // The amount taken back; TotalAmount is what remains of the receipt.
        addOptionalFields(ResponseFieldsList.PartialAmount);
    }
}
