package ru.quaralix.paygate.gateoperations;

/**
 * Operations every partner bank worker offers. All of them return void, so results reach the
 * caller another way, such as the PaymentActivityCallback passed to the workers.
 */
public interface PartnersBankCommonInterface {
    void sale(long amount);
    void sale(long amount, int somefieldsBitMap);
    void refund(String trans_id, long amount);
    void refund(String trans_id, long amount, int somefieldsBitMap);
    void refund(String receipt_number, long amount, String authNumber);
    void refund(String trans_id, String receipt_number, long amount);
    void refund(String trans_id, String receipt_number, long amount, int somefieldsBitMap);
    void doSettlementRequest();
    void doSettlementRequest(int packet_len);
    void cancelPayment(String trans_id);
    void cancelPayment(String trans_id, int somefieldsBitMap);
    void cancelPaymentPartial(String trans_id, long amount);
    void cancelPaymentPartial(String trans_id, long amount, int somefieldsBitMap);
    void stop();
    void downloadKeys();
    void downloadParams();
    void printReceiptCopy(String trans_id, int count);
    void printReceiptCopy(String trans_id);
    void printLastReceipt(int count);
    void printLastReceipt();
    void doDetailReport(int bitmap);
    void doShortReport(int bitmap);
    void doFinalizeTransaction(int partial_bit_map);
}
