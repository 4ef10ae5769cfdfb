// The interface that a cash-register app binds (action ru.quaralix.paygate.services.IGateServiceInterface).
package ru.quaralix.paygate.services;

interface IGateServiceInterface {
    void processDetailReport();
    void processShortReport();
    void processPrintLastReceipt();
    void processPrintReceiptCopy(String voucherNo);
    void processPrintLastReceiptByMerchantId(int merchantId);
    void processPrintReceiptCopyByMerchantId(String voucherNo, int merchantId);
    void processRefund(String RRN, long amount);
    void processRefundWithTransactionId(String RRN, String transactionId, long amount);
    void processRefundByMerchantId(String RRN, long amount, int merchantId);
    void processRefundWithAuthCode(String RRN, long amount, String authCode);
    void processRefundWithAuthCodeByMerchantId(String RRN, String authCode, long amount, int merchantId);
    void setOneSettingsElement(String name, String value);
    String getOneSettingsElement(String name);
    void processDownloadKeys();
    void processDownloadParams();
    void processSettlement();
    void processSettlementByMerchantId(int merchantId);
    void processFinalizeTransaction(int merchantId);
    void processCashboxPayment(String payParams, long amount, int merchantId);
    void processPayment(String payParams, long amount);
    void processPaymentByMerchantId(String payParams, long amount, int merchantId);
    void processCancelPayment(String RRN);
    void processCancelPaymentByMerchantId(String RRN, int merchantId);
    void processCancelPaymentPartial(String RRN, long amount);
    void processCancelPaymentPartialByMerchantId(String RRN, long amount, int merchantId);
    void processCancelLastTransaction();
    void processCheckConnection();
    void processCloseDayTransaction();
    void processQRPayTransaction(String returnProcess, String extraParams, String amount);
    void processQRRefundTransaction(String voucherNo, int bankType, String extraParams);
}
