/*
 * Response to the detailed report: terminal and merchant identity, the sales count and amounts,
 * and a SalesArray of per-operation records. SalesArray is declared so that setSalesArray accepts
 * it. setField refuses it, and its text value is the record count.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.ServiceOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Response.Response;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Response.ResponseFieldsList;

public class PrintDetailReport extends Response {
    public PrintDetailReport() {
        setOperationCode(OperationsList.PrintDetailReport);
        addOptionalFields(ResponseFieldsList.EcrMerchantNumber);
        addOptionalFields(ResponseFieldsList.TerminalID);
        addOptionalFields(ResponseFieldsList.MerchantId);
        addOptionalFields(ResponseFieldsList.TerminalDateTime);
        addOptionalFields(ResponseFieldsList.SalesCount);
        addOptionalFields(ResponseFieldsList.SalesAmount);
        addOptionalFields(ResponseFieldsList.TotalAmount);
        // The operations of the batch, one record each
        addOptionalFields(ResponseFieldsList.SalesArray);
    }
}
