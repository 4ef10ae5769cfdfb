/*
 * Partial void request: ReceiptReference, PartialAmount and CurrencyCode are mandatory on top of
 * the base fields, and EcrMerchantNumber is optional; setAmount returns false, so the sum goes in
 * PartialAmount.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.FinancialOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Request.Request;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Request.RequestFieldsList;

public class VoidPartialSale extends Request {
    public VoidPartialSale() {
        setOperationCode(OperationsList.VoidPartialSale);
        addMandatoryFields(RequestFieldsList.ReceiptReference);
        addMandatoryFields(RequestFieldsList.PartialAmount);
        addMandatoryFields(RequestFieldsList.CurrencyCode);
        addOptionalFields(RequestFieldsList.EcrMerchantNumber);
    }
}
