/*
 * Holds one card-payment response as public mutable fields that callers fill in directly. A
 * creation timestamp is taken from the current time when the object is built, and toString renders
 * every field as name=value pairs.
 */
package ru.quaralix.paygate.database.entities;

import ru.quaralix.paygate.sbp.abrussia.Common;

/**
 * Only the timestamp gets a value here, so unset string fields stay null and numeric fields stay
 * zero.
 */
public class IxvezoResponse {
    /**
     * Left at 0 until a caller assigns it, because nothing in this class generates it.
     */
    public long id;
    //create date ISO8601
    public String dtCreate = Common.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss");
    public String RRN;
    /* Номер карты в маскированном виде.
        Число случайных символов в начале номера соответствует числу шифрованных символов,
        оставшиеся символы выведены в открытом виде
    */
    public String CardPAN;
    public String CurrencyCode;
    public String CardholderName;
    public String TerminalID;
    public int CardInputMethod;
    public String TVR;
    public String TransDateTime;
    public String ReceiptReference;
    public int EcrMerchantNumber;
    public String AuthCode;
    public String ResponseText;
    public String TSI;
    public String ExpireDate;
    public int OperationCode;
    public String CID;
    public int CardholderAuthMethod;
    public int Status;
    public long TransactionID;
    public int EcrNumber;
    //Идентификатор мерчанта
    public String MerchantId;
    public String TerminalDateTime;
    //Полная сумма чека в копейках
    public long TotalAmount;
    //Сумма операции в копейках
    public long SalesAmount;
    public String ResponseCode;
    public String CardEmvAid;
    public String IssuerName;

    /**
     * The empty constructor only runs the field initializers, so dtCreate is fixed when the object
     * is created, not when its fields are later filled.
     */
    public IxvezoResponse() {
    }

    /**
     * Fields appear in declaration order. String fields are wrapped in single quotes, and a null
     * string prints as 'null'. Numeric fields are bare: a TotalAmount of 12345 prints as
     * TotalAmount=12345, not as a decimal.
     */
    public String toString() {
        return "IxvezoResponse{id=" + this.id + ", dtCreate=\'" + this.dtCreate + "\', RRN=\'" + this.RRN + "\', CardPAN=\'" + this.CardPAN + "\', CurrencyCode=\'" + this.CurrencyCode + "\', CardholderName=\'" + this.CardholderName + "\', TerminalID=\'" + this.TerminalID + "\', CardInputMethod=" + this.CardInputMethod + ", TVR=\'" + this.TVR + "\', TransDateTime=\'" + this.TransDateTime + "\', ReceiptReference=\'" + this.ReceiptReference + "\', EcrMerchantNumber=" + this.EcrMerchantNumber + ", AuthCode=\'" + this.AuthCode + "\', ResponseText=\'" + this.ResponseText + "\', TSI=\'" + this.TSI + "\', ExpireDate=\'" + this.ExpireDate + "\', OperationCode=" + this.OperationCode + ", CID=\'" + this.CID + "\', CardholderAuthMethod=" + this.CardholderAuthMethod + ", Status=" + this.Status + ", TransactionID=" + this.TransactionID + ", EcrNumber=" + this.EcrNumber + ", MerchantId=\'" + this.MerchantId + "\', TerminalDateTime=\'" + this.TerminalDateTime + "\', TotalAmount=" + this.TotalAmount + ", SalesAmount=" + this.SalesAmount + ", ResponseCode=\'" + this.ResponseCode + "\', CardEmvAid=\'" + this.CardEmvAid + "\', IssuerName=\'" + this.IssuerName + "\'}";
    }
}
