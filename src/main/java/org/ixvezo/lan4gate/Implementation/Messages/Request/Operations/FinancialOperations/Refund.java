/*
 * Refund request: besides the base OperationCode and EcrNumber it needs Amount, CurrencyCode and
 * RRN to pass checkMandatoryFields, and accepts EcrMerchantNumber, TransactionID and AuthCode; any
 * other setter returns false.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.FinancialOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Request.Request;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Request.RequestFieldsList;

public class Refund extends Request {
    public Refund() {
        setOperationCode(OperationsList.Refund);
        addMandatoryFields(RequestFieldsList.Amount);
        addMandatoryFields(RequestFieldsList.CurrencyCode);
        addMandatoryFields(RequestFieldsList.RRN);
        addOptionalFields(RequestFieldsList.EcrMerchantNumber);
        addOptionalFields(RequestFieldsList.TransactionID);
        addOptionalFields(RequestFieldsList.AuthCode);
    }
}
