/*
 * Sale request: needs Amount and CurrencyCode on top of the base OperationCode and EcrNumber, and
 * accepts EcrMerchantNumber and AdditionalInfo; setting any other field, such as RRN, returns
 * false.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Request.Operations.FinancialOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Request.Request;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Request.RequestFieldsList;

public class Sale extends Request {
    public Sale() {
        setOperationCode(OperationsList.Sale);
        addMandatoryFields(RequestFieldsList.Amount);
        addMandatoryFields(RequestFieldsList.CurrencyCode);
        addOptionalFields(RequestFieldsList.EcrMerchantNumber);
        addOptionalFields(RequestFieldsList.AdditionalInfo);
    }
}
