/*
 * Void request: ReceiptReference must be set besides the base OperationCode and EcrNumber;
 * EcrMerchantNumber may be set, while setAmount and other setters return false.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.FinancialOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Request.Request;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Request.RequestFieldsList;

public class Void extends Request {
    public Void() {
        setOperationCode(OperationsList.Void);
        addMandatoryFields(RequestFieldsList.ReceiptReference);
        addOptionalFields(RequestFieldsList.EcrMerchantNumber);
    }
}
