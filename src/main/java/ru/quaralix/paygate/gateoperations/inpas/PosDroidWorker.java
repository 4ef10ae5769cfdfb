/*
 * Turns the common payment calls (sale, refund, cancel, print, settlement, key load, connection
 * check, day close) into INPAS SDK request messages and sends each one through doTran to the
 * ITransAPI built in the constructor. The outcome comes back later, when getTransactionResult is
 * given the request code, result code and Intent of an activity result; it parses them into a
 * TransactionAnswer. Overloads that take a merchantId ignore it and delegate. Every request that
 * carries a currency gets it from getCurrencyCode(1). The report, finalize and parameter-download
 * methods send nothing.
 */
package ru.quaralix.paygate.gateoperations.inpas;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.database.entities.TransactionAnswer;
import ru.quaralix.paygate.gateoperations.PartnersBankCommonInterface;
import ru.quaralix.paygate.gateoperations.PaymentActivityCallback;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;
import ru.inpas.opensdk.BaseRequest;
import ru.inpas.opensdk.CancelLastTransactionMsg;
import ru.inpas.opensdk.CancelMsg;
import ru.inpas.opensdk.CheckConnectMsg;
import ru.inpas.opensdk.CloseDayMsg;
import ru.inpas.opensdk.ITransAPI;
import ru.inpas.opensdk.LoadKeyMsg;
import ru.inpas.opensdk.PrintTransMsg;
import ru.inpas.opensdk.RefundMsg;
import ru.inpas.opensdk.SaleMsg;
import ru.inpas.opensdk.SettleMsg;
import ru.inpas.opensdk.TransAPIFactory;
import ru.inpas.opensdk.TransResponse;

/**
 * Bridges the INPAS SDK to the common payment interface. Each request goes out through doTran, and
 * its outcome is read back in getTransactionResult; a request the SDK cannot send is answered
 * through the PaymentActivityCallback's processError.
 */
public class PosDroidWorker extends AppCompatActivity implements PartnersBankCommonInterface {
    // Request code для загрузки параметров
    public static final int LOAD_PARAM_REQUEST_CODE = 57038;
    // Request code для запроса разрешений
    private static final int REQUEST_PERMISSIONS = 57037;
    /**
     * Created once in the constructor; every request and every result parse goes through this
     * instance.
     */
    ITransAPI api;
    private  String mCurrency;
    /**
     * Used only by doTran, to report a request that could not be started.
     */
    private PaymentActivityCallback paymentActivityCallback;

    /**
     * The SDK API is created for the caller's activity, not for this object.
     */
    public PosDroidWorker(Activity activity, PaymentActivityCallback pAC) {
        api = TransAPIFactory.createTransAPI(activity);
        paymentActivityCallback = pAC;
    }

    /**
     * Only logs; no SDK request is sent and the api is kept.
     */
    @Override
    public void stop() {
        QuaralixLogger.writeLogMessage("posdroidworker stop");
    }

    @Override
    public void printLastReceipt() {
        QuaralixLogger.writeLogMessage(String.format("posdroidworker printLastReceipt"));
        // A print request with no receipt number set; printReceiptCopy differs only by setting
        // one.
        doTran(new PrintTransMsg.Request());
    }

    @Override
    public void printReceiptCopy(String voucherNo) {
        QuaralixLogger.writeLogMessage(String.format("posdroidworker printReceiptCopy voucherNo=[%s]", voucherNo));
        PrintTransMsg.Request printMsg = new PrintTransMsg.Request();
        // Integer.valueOf throws NumberFormatException for a non-numeric voucher such as "A12",
        // before doTran runs, so the caller gets the exception instead of processError.
        printMsg.setReceiptNo(Integer.valueOf(voucherNo));
        doTran(printMsg);
    }

    @Override
    public void printLastReceipt(int merchantId) {
        QuaralixLogger.writeLogMessage(String.format("posdroidworker printLastReceipt merchantId=[%d]", merchantId));
        // merchantId is only logged, not sent to the SDK.
        printLastReceipt();
    }

    @Override
    public void printReceiptCopy(String voucherNo, int merchantId) {
        QuaralixLogger.writeLogMessage(String.format("posdroidworker printLastReceipt voucherNo=[%s] merchantId=[%d]", voucherNo, merchantId));
        printReceiptCopy(voucherNo);
    }

    /**
     * Empty body: no request is sent, so no result will arrive for this call.
     */
    @Override
    public void doDetailReport(int merchantId) {

    }

    /**
     * Empty body: no request is sent, so no result will arrive for this call.
     */
    @Override
    public void doShortReport(int merchantId) {

    }

    /**
     * Empty body: no request is sent, so no result will arrive for this call.
     */
    @Override
    public void doFinalizeTransaction(int merchantId) {

    }

    /**
     * For a result whose request code is LOAD_PARAM_REQUEST_CODE, returns a fresh
     * TransactionAnswer with no field set. Any exception while parsing becomes code 1000 instead
     * of propagating.
     */
    public TransactionAnswer getTransactionResult(int requestCode, int resultCode, Intent data) {
        TransactionAnswer answer = new TransactionAnswer();
        if (requestCode != LOAD_PARAM_REQUEST_CODE) {
            try {
                // If onResult returns null, getClass on the next line throws. If it returns
                // something other than a TransResponse, the cast throws. Either way the catch
                // below sets code 1000.
                TransResponse response = (TransResponse) api.onResult(requestCode, resultCode, data);
                // getName writes a nested class with '$', so SaleMsg.Response gives
                // "ru.inpas.opensdk.SaleMsg$Response", the form compared below.
                String responseClassName = response.getClass().getName();
                QuaralixLogger.writeLogMessage("Posdroid TransResponse responseClassName=" + responseClassName);
                // Тип операции определяется по классу ответа SDK
                if (responseClassName.contentEquals("ru.inpas.opensdk.SettleMsg$Response")) {
                    // The fixed values set in this chain replace the SDK's own operation type only
                    // for these seven response classes.
                    answer.setOperType(5);
                } else if (responseClassName.contentEquals("ru.inpas.opensdk.SaleMsg$Response")) {
                    answer.setOperType(2);
                } else if (responseClassName.contentEquals("ru.inpas.opensdk.CancelMsg$Response")) {
                    answer.setOperType(3);
                } else if (responseClassName.contentEquals("ru.inpas.opensdk.CancelLastTransactionMsg$Response")) {
                    answer.setOperType(7);
                } else if (responseClassName.contentEquals("ru.inpas.opensdk.CloseDayMsg$Response")) {
                    answer.setOperType(6);
                } else if (responseClassName.contentEquals("ru.inpas.opensdk.RefundMsg$Response")) {
                    answer.setOperType(4);
                } else if (responseClassName.contentEquals("ru.inpas.opensdk.CheckConnectMsg$Response")) {
                    answer.setOperType(62);
                } else {
                    // Any other response class keeps the operation type the SDK reports.
                    answer.setOperType(response.getOperType());
                }
                answer.setText(response.getReportTextData());
                // The response code is copied as is. A declined transaction still returns normally
                // here, and the caller has to read the code.
                answer.setCode(response.getRspCode());
                answer.setMessage(response.getRspMsg());
                answer.setVoucherNo(response.getVoucherNo());
                QuaralixLogger.writeLogMessage("posdroid getTransactionResult" + response.toLog());
            } catch (Exception ex) {
                QuaralixLogger.writeLogMessage("posdroid getTransactionResult Exception" + ex.getMessage());
                // Only code and message are set, so operType, text and voucherNo keep whatever
                // TransactionAnswer starts with.
                answer.setCode(1000);
                answer.setMessage("Ошибка получения результата транзакции Инпас");
            }
        }
        // The same object is returned on every path, including the skipped LOAD_PARAM case.
        return answer;
    }

    @Override
    public void downloadParams() {
    }

    @Override
    public void downloadKeys() {
        // The outcome of the key load arrives through getTransactionResult like any other request.
        doTran(new LoadKeyMsg.Request());
    }

    @Override
    public void refund(String orgRefNo, long amount) {
        RefundMsg.Request refundMsg = new RefundMsg.Request();
        refundMsg.setAmount(amount);
        // The same amount is sent as both the refund amount and the original amount. For example,
        // 15000 sets both fields to 15000.
        refundMsg.setOrgAmount(amount);
        // Selector 1 yields "643".
        refundMsg.setCurrency(getCurrencyCode(1));
        refundMsg.setOrgRefNo(orgRefNo);
        doTran(refundMsg);
    }

    @Override
    public void refund(String orgRefNo, long amount, int merchantId) {
        // merchantId is dropped; the request is the same as the two-argument refund.
        refund(orgRefNo, amount);
    }

    @Override
    public void refund(String orgRefNo, String transactionId, long amount) {
        RefundMsg.Request refundMsg = new RefundMsg.Request();
        refundMsg.setAmount(amount);
        refundMsg.setOrgAmount(amount);
        refundMsg.setCurrency(getCurrencyCode(1));
        refundMsg.setOrgRefNo(orgRefNo);
        // Same as the two-argument refund, plus the transaction id.
        refundMsg.setTransactionId(transactionId);
        doTran(refundMsg);
    }

    @Override
    public void refund(String orgRefNo, long amount, String authCode) {
        RefundMsg.Request refundMsg = new RefundMsg.Request();
        refundMsg.setAmount(amount);
        refundMsg.setOrgAmount(amount);
        refundMsg.setCurrency(getCurrencyCode(1));
        refundMsg.setOrgRefNo(orgRefNo);
        // Same as the two-argument refund, plus the authorization code.
        refundMsg.setAuthCode(authCode);
        doTran(refundMsg);
    }

    @Override
    public void refund(String orgRefNo, String transactionId, long amount, int merchantId) {
        refund(orgRefNo, transactionId, amount);
    }

    @Override
    public void cancelPayment(String voucherNo) {
        CancelMsg.Request cancelMsg = new CancelMsg.Request();
        // A non-numeric voucherNo throws NumberFormatException here, before any request reaches
        // the SDK.
        cancelMsg.setVoucherNo(Integer.valueOf(voucherNo));
        doTran(cancelMsg);
    }

    @Override
    public void cancelPayment(String voucherNo, int merchantId) {
        // merchantId is dropped.
        cancelPayment(voucherNo);
    }

    @Override
    public void cancelPaymentPartial(String voucherNo, long amount) {
        CancelMsg.Request cancelMsg = new CancelMsg.Request();
        cancelMsg.setVoucherNo(Integer.valueOf(voucherNo));
        // The same request as cancelPayment, with an amount added.
        cancelMsg.setAmount(amount);
        doTran(cancelMsg);
    }

    @Override
    public void cancelPaymentPartial(String voucherNo, long amount, int merchantId) {
        // merchantId is dropped.
        cancelPaymentPartial(voucherNo, amount);
    }

    @Override
    public void sale(long amount) {
        // Empty strings are passed, not null, for phone and mail.
        doSale(amount, "", "");
    }

    @Override
    public void sale(long amount, int merchantId) {
        // merchantId is dropped; the sale is identical to sale(amount).
        doSale(amount, "", "");
    }

    /**
     * Public entry for a sale that carries a customer phone number and mail address.
     */
    public void doSale(long amount, String phoneNum, String mailAddr) {
        SaleMsg.Request saleMsg = new SaleMsg.Request();
        saleMsg.setAmount(amount);
        saleMsg.setCurrencyCode(getCurrencyCode(1));
        saleMsg.setPhoneNumber(phoneNum);
        saleMsg.setMailAddress(mailAddr);
        doTran(saleMsg);
    }

    /**
     * Not part of the common interface; it sends the SDK request directly.
     */
    public void doCancelLastTransaction() {
        doTran(new CancelLastTransactionMsg.Request());
    }

    /**
     * Its response is classified in getTransactionResult with operation type 62.
     */
    public void doCheckConnectionTransaction() {
        doTran(new CheckConnectMsg.Request());
    }

    @Override
    public void doSettlementRequest() {
        doTran(new SettleMsg.Request());
    }

    /**
     * merchantId is dropped; the request is the same SettleMsg as the no-argument form.
     */
    @Override
    public void doSettlementRequest(int merchantId) {
        doTran(new SettleMsg.Request());
    }

    /**
     * Its response maps to operation type 6 in getTransactionResult.
     */
    public void doCloseDayTransaction() {
        doTran(new CloseDayMsg.Request());
    }

    /**
     * A rejected or throwing request never started, so no later result comes: it is answered at
     * once with TRANSACTION_ERROR.
     */
    private void doTran(BaseRequest request) {
        QuaralixLogger.writeLogMessage("posdroid doTran start " + request.toLog());
        try {
            // true means the SDK accepted the request, and its result will come back through
            // getTransactionResult.
            if (api.doTrans(request)) {
                return;
            }
            QuaralixLogger.writeLogMessage("posdroid doTran error");
        } catch (Exception ex) {
            QuaralixLogger.writeLogMessage("posdroid doTran exception " + ex.getMessage());
        }
        // Reached when doTrans returns false or throws. The enum ordinal is sent, so reordering
        // PaymentActivityErrors changes the number the callback receives.
        paymentActivityCallback.processError(PaymentActivityErrors.TRANSACTION_ERROR.ordinal());
    }

    /**
     * Selectors 1–4 choose a fixed code string. Any other selector, such as 0 or 5, keeps the
     * initial "643", the same as selector 1.
     */
    private String getCurrencyCode(int currency) {
        String _currency = "643";
        switch (currency) {
            case 1:
                _currency = "643";
                break;
            case 2:
                _currency = "840";
                break;
            case 3:
                _currency = "978";
                break;
            case 4:
                _currency = "398";
                break;
        }
        return _currency;
    }

}
