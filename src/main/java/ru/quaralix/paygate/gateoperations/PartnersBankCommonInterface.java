/*
 * Declares the operations each bank worker offers: sale, refunds, settlement, full and partial
 * cancellation, key and parameter loading, receipt printing, reports and finalization. Many of
 * them have overloads that add a merchant ID, and every method returns void, so results do not
 * come back from these calls.
 */
package ru.quaralix.paygate.gateoperations;

public interface PartnersBankCommonInterface {
    void sale(long amount);
    void sale(long amount, int merchantId);
    void refund(String rrn, long amount);
    void refund(String rrn, long amount, int merchantId);
    /**
     * This overload and the next differ only in argument order, (rrn, amount, authCode) versus
     * (rrn, transactionId, amount), so swapping the String and long arguments selects a different
     * method.
     */
    void refund(String rrn, long amount, String authCode);
    void refund(String rrn, String transactionId, long amount);
    void refund(String rrn, String authCode, long amount, int merchantId);
    void doSettlementRequest();
    void doSettlementRequest(int merchantId);
    void cancelPayment(String voucherNo);
    void cancelPayment(String voucherNo, int merchantId);
    void cancelPaymentPartial(String voucherNo, long amount);
    void cancelPaymentPartial(String voucherNo, long amount, int merchantId);
    void stop();
    void downloadKeys();
    void downloadParams();
    void printReceiptCopy(String voucherNo, int merchantId);
    void printReceiptCopy(String voucherNo);
    void printLastReceipt(int merchantId);
    void printLastReceipt();
    void doDetailReport(int merchantId);
    void doShortReport(int merchantId);
    void doFinalizeTransaction(int merchantId);
}
