/*
 * Declares the optional response fields shared by the card-payment responses, on top of the base
 * fields the Response constructor has already set up. The subclasses in this package run this
 * constructor implicitly before setting their operation code, so each of them accepts every field
 * listed here.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Response.Operations.FinancialOperations;

import org.ixvezo.lan4gate.Implementation.Messages.Response.Response;
import org.ixvezo.lan4gate.Messages.Response.ResponseFieldsList;

/**
 * Fields every card operation may carry: amounts, references of the transaction and the card and
 * terminal data of the receipt. None is mandatory, as a declined operation carries few of them.
 */
abstract class FinancialOperation extends Response {
    /**
     * Package-private, so only classes in this package can extend it; the Response constructor has
     * already run when this body starts.
     */
    FinancialOperation() {
        // None of these fields is mandatory in the base, so each joins the optional set, and
        // checkMandatoryFields never fails because one of them is absent.
        addOptionalFields(ResponseFieldsList.EcrMerchantNumber);
        addOptionalFields(ResponseFieldsList.Amount);
        addOptionalFields(ResponseFieldsList.TotalAmount);
        addOptionalFields(ResponseFieldsList.CurrencyCode);
        addOptionalFields(ResponseFieldsList.RRN);
        addOptionalFields(ResponseFieldsList.ReceiptReference);
        addOptionalFields(ResponseFieldsList.TransactionID);
        addOptionalFields(ResponseFieldsList.AuthCode);
        addOptionalFields(ResponseFieldsList.CardPAN);
        addOptionalFields(ResponseFieldsList.CardholderName);
        addOptionalFields(ResponseFieldsList.CardEmvAid);
        addOptionalFields(ResponseFieldsList.CardInputMethod);
        addOptionalFields(ResponseFieldsList.CardholderAuthMethod);
        addOptionalFields(ResponseFieldsList.ExpireDate);
        addOptionalFields(ResponseFieldsList.IssuerName);
        addOptionalFields(ResponseFieldsList.MerchantId);
        addOptionalFields(ResponseFieldsList.TerminalID);
        addOptionalFields(ResponseFieldsList.TerminalDateTime);
        addOptionalFields(ResponseFieldsList.TransDateTime);
        addOptionalFields(ResponseFieldsList.TVR);
        addOptionalFields(ResponseFieldsList.TSI);
        addOptionalFields(ResponseFieldsList.CID);
    }
}
