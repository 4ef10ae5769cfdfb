/*
 * Runs SBP QR payment operations through the Raiffeisen client on a background AsyncTask and
 * reports results to the callback the worker inherits. Each public process method starts the inner
 * task with an action name and its arguments, then returns true at once. The task's doInBackground
 * picks a blocking helper by that name. The helper opens an SbpClient on SbpClient.TEST_URL, makes
 * the requests, closes the client and returns an AsyncTransactionAnswer or null. Status and refund
 * helpers poll until a final status or a 180000 ms limit, posting progress text that the task
 * relays to callback.onStatusMessage. Registration and status tasks are tracked in
 * lastAsyncRequest so that starting one cancels the previous one; refund tasks are not tracked.
 */
package ru.quaralix.paygate.sbp.raiffeisen.protocol;

import android.os.AsyncTask;

import java.io.IOException;
import java.math.BigDecimal;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.configs.RaiffeisenSBPConfig;
import ru.quaralix.paygate.domain.BankTypes;
import ru.quaralix.paygate.sbp.abrussia.Common;
import ru.quaralix.paygate.sbp.common.AsyncTransactionAnswer;
import ru.quaralix.paygate.sbp.common.BasicTransactionWorker;
import ru.quaralix.paygate.sbp.common.ProgressCallback;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.client.SbpClient;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.exception.ContractViolationException;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.exception.SbpException;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.in.PaymentInfo;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.in.QRUrl;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.in.RefundStatus;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out.QR;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out.QRDynamic;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out.QRId;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out.RefundId;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out.RefundInfo;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.util.QRUtil;

public class RaiffeisenTransactions extends BasicTransactionWorker {

    /**
     * Most recent registration or status task. Refund tasks are started without it, so cancelAsync
     * never reaches them.
     */
    private AsyncRaiffeisenSBPRequest lastAsyncRequest = null;

    @Override
    public void cancelAsync() {
        QuaralixLogger.writeLogMessage("Отмена асинхронной задачи");
        if (lastAsyncRequest != null) {
            // cancel(false) does not interrupt the worker thread: a running sleep or request
            // finishes first. Only getQRPaymentStatusResult checks isCancelled, at the top of each
            // poll. A cancelled AsyncTask skips onPostExecute, so neither an answer nor an error
            // reaches callback.
            lastAsyncRequest.cancel(false);
        }
    }

    /**
     * Cancels any tracked task before replacing it, so at most one tracked task is live and a new
     * request supersedes an unfinished poll. Returns the new task so callers can chain execute.
     */
    private AsyncRaiffeisenSBPRequest setLastAsyncRequest(AsyncRaiffeisenSBPRequest request) {
        cancelAsync();
        this.lastAsyncRequest = request;
        return lastAsyncRequest;
    }

    @Override
    public boolean processQRCodeRegistration(String amount) {
        try {
            QuaralixLogger.writeLogMessage("RaiffeisenTransactions processQRCodeRegistration");

            // execute queues the task and returns immediately. True here means only that the
            // request was started; the QR data or an error arrives later through onPostExecute.
            setLastAsyncRequest(new AsyncRaiffeisenSBPRequest())
                    .execute("register", amount);

            return true;
        }
        catch (Exception ex) {
            QuaralixLogger.writeLogMessage("RaiffeisenTransactions Ошибка processQRCodeRegistration " + ex.getMessage());
            // Codes 1, 2 and 3 mark failures to start registration, status and refund requests.
            // Code 0 is used by onPostExecute for a null answer.
            callback.onTransactionsError(1, "Ошибка регистрации QR кода");
            return false;
        }
    }

    @Override
    public boolean processQRCodeCheckStatus(String qrId) {
        try {
            QuaralixLogger.writeLogMessage("raiffeisen transactions processQRCodeCheckStatus");

            setLastAsyncRequest(new AsyncRaiffeisenSBPRequest())
                    .execute("status", qrId);

            return true;
        }
        catch (Exception ex){
            QuaralixLogger.writeLogMessage("raiffeisen transactions. Ошибка processQRCodeCheckStatus " + ex.getMessage());
            callback.onTransactionsError(2,"Ошибка при проверке статуса QR кода");
            return false;
        }

    }

    public boolean processMerchantRefund(String amount, String TID) {
        try {
            QuaralixLogger.writeLogMessage("processMerchantRefund");
            // Not passed through setLastAsyncRequest, so it neither cancels a running registration
            // or status poll nor can be cancelled by cancelAsync. TID reaches the helper as the
            // orderId of the payment being refunded.
            new AsyncRaiffeisenSBPRequest()
                    .execute("merchantRefund", amount, TID);

            return true;
        }
        catch (Exception ex){
            QuaralixLogger.writeLogMessage("Ошибка processMerchantRefund " + ex.getMessage());
            callback.onTransactionsError(3, "Ошибка при отмене оплаты QR кода");
            return false;
        }
    }

    public boolean processMerchantRefundStatus(String amount, String TID, String orderID) {
        try {
            QuaralixLogger.writeLogMessage("processMerchantRefundStatus");
            // doInBackground has no case for merchantRefundStatus, so this task takes the default
            // branch, returns null and ends in onTransactionsError(0, ...).
            new AsyncRaiffeisenSBPRequest().execute("merchantRefundStatus", amount, TID, orderID);

            return true;
        }
        catch (Exception ex){
            QuaralixLogger.writeLogMessage("Ошибка merchantRefundStatus " + ex.getMessage());
            callback.onTransactionsError(3, "Ошибка при опросе статуса merchant refund");
            return false;
        }
    }

    /**
     * Issues a refund for orderId and then polls its state. Here callback is the parameter,
     * normally the running task, and it shadows the worker's callback field. Returns an answer
     * with the final refund status, or null when refundPayment gives null, on timeout, or on an
     * error before the answer was created.
     */
    private AsyncTransactionAnswer getMerchantRefundStatusResult(String amount, String orderId, ProgressCallback callback){
        SbpClient sbpClient = null;
        AsyncTransactionAnswer asyncTransactionAnswer = null;
        try {
            sbpClient = new SbpClient(SbpClient.TEST_URL, RaiffeisenSBPConfig.sbpMerchantId, RaiffeisenSBPConfig.secretKey);
            BigDecimal refundAmount = new BigDecimal(amount);
            // A fresh refund order number is generated on each call and later keys getRefundInfo,
            // so a repeated call sends a new refundPayment request rather than re-checking an
            // earlier one.
            String refundOrderNumber = QRUtil.generateOrderNumber();
            RefundInfo refundInfo = new RefundInfo(refundAmount, orderId,
                    refundOrderNumber,
                    "",
                    -1L);
            RefundStatus refundStatus = sbpClient.refundPayment(refundInfo);

            QuaralixLogger.writeLogMessage("received refundPayment " + refundStatus.toString());
            if (refundStatus != null){
                AsyncTransactionAnswer refundPaymentAnswer = new AsyncTransactionAnswer(2);
                asyncTransactionAnswer = refundPaymentAnswer;

                callback.onProgressCallBack("Получен ответ на запрос статуса возврата " + refundStatus.getRefundStatus());
                // The 180000 ms limit is measured from here, after refundPayment has answered. It
                // is checked only after each poll, so the loop can run one sleep and request past
                // it.
                long startTime = System.currentTimeMillis();
                RefundId refundId = new RefundId(refundOrderNumber);
                RefundStatus status = sbpClient.getRefundInfo(refundId);
                String paymentStatus = status.getRefundStatus();
                // Only IN_PROGRESS starts polling. Any other first status is taken as final and
                // stored as is.
                if (paymentStatus.equals("IN_PROGRESS")){
                    // poll every 5 s until a final status or the 3 minute timeout
                    int i = 0;
                    do {
                        i++;
                        callback.onProgressCallBack("Выполняется запрос статуса возврата " + i);
                        Thread.sleep(Common.SLEEP_BETWEEN_STATUS_REQUESTS);
                        status = sbpClient.getRefundInfo(refundId);
                        paymentStatus = status.getRefundStatus();
                        QuaralixLogger.writeLogMessage("received Refund " + status.toString());

                        // COMPLETED and DECLINED end the loop. Any other status, including
                        // IN_PROGRESS, keeps polling until the time limit. Unlike the payment
                        // poll, there is no cancellation check.
                        if (paymentStatus.equals("COMPLETED") || paymentStatus.equals("DECLINED")){
                            callback.onProgressCallBack("Запрос статуса оплаты завершен. Статус " + paymentStatus);
                            refundPaymentAnswer.setStatus(paymentStatus);
                            break;
                        }
                        if (System.currentTimeMillis() - startTime > 180000){
                            // a timed out refund yields no answer
                            asyncTransactionAnswer = null;
                            callback.onProgressCallBack("Время ожидания запроса статуса оплаты превышено.");
                            break;
                        }
                    } while (true);
                }
                else {
                    callback.onProgressCallBack("Запрос статуса оплаты завершен. Статус " + paymentStatus);
                    refundPaymentAnswer.setStatus(paymentStatus);
                }
            }

            // The successful path closes and returns here. The close after the catch runs only
            // when an exception skipped this.
            sbpClient.close();
            return asyncTransactionAnswer;
        } catch (Exception e) {
            callback.onProgressCallBack("Запрос статуса возврата платежа завершен с ошибкой. " + e.getMessage());
            QuaralixLogger.writeLogMessage("ошибка getMerchantRefundStatusResult " + e.getMessage());
            e.printStackTrace();
        }
        if (sbpClient != null){
            try {
                sbpClient.close();
            } catch (Exception ignored) {}
        }
        return asyncTransactionAnswer;
    }

    /**
     * Polls the payment status of one QR id. Returns an answer with the status and, when SUCCESS
     * or DECLINED is reached by polling, the order as TID. Returns null on cancellation, timeout,
     * a null first reply, or an error before the answer exists.
     */
    private AsyncTransactionAnswer getQRPaymentStatusResult(String qrId, ProgressCallback callback){
        SbpClient sbpClient = null;
        AsyncTransactionAnswer qrPaymentAnswer = null;
        try {
            sbpClient = new SbpClient(SbpClient.TEST_URL, RaiffeisenSBPConfig.sbpMerchantId, RaiffeisenSBPConfig.secretKey);
            QRId qrId1 = new QRId(qrId);
            PaymentInfo paymentInfo = sbpClient.getPaymentInfo(qrId1);
            QuaralixLogger.writeLogMessage("received paymentinfo " + paymentInfo.toString());
            if (paymentInfo != null){
                qrPaymentAnswer = new AsyncTransactionAnswer(2);

                String status = paymentInfo.getPaymentStatus();
                callback.onProgressCallBack("Получен ответ на запрос статуса " + status);
                long startTime = System.currentTimeMillis();
                // NO_INFO and IN_PROGRESS start polling. Any other first status is returned
                // directly, without a TID.
                if (status.equals("NO_INFO") || status.equals("IN_PROGRESS")){
                    // poll every 5 s until a final status, cancellation or the 3 minute timeout
                    int i = 0;
                    do {
                        // Cancellation is checked only here, before sleeping, so a cancel during a
                        // sleep or request is noticed on the next pass.
                        if (callback instanceof AsyncRaiffeisenSBPRequest && ((AsyncRaiffeisenSBPRequest) callback).isCancelled()) {
                            QuaralixLogger.writeLogMessage("Отмена ожидания статуса оплаты");
                            qrPaymentAnswer = null;
                            callback.onProgressCallBack("Отмена ожидания статуса оплаты");
                            break;
                        }

                        i++;
                        // Remaining seconds come from elapsed time: 30000 ms elapsed gives (180000
                        // - 30000) / 1000 = 150 s, and integer division truncates.
                        callback.onProgressCallBack("Выполняется запрос статуса " + i + ". Осталось " + ((180000l - (System.currentTimeMillis() - startTime)) / 1000) + " с");
                        Thread.sleep(Common.SLEEP_BETWEEN_STATUS_REQUESTS);
                        paymentInfo = sbpClient.getPaymentInfo(qrId1);
                        status = paymentInfo.getPaymentStatus();
                        QuaralixLogger.writeLogMessage("received LOOP paymentinfo " + paymentInfo.toString());

                        if (status.equals("SUCCESS") || status.equals("DECLINED")){
                            callback.onProgressCallBack("Запрос статуса оплаты завершен. Статус " + status);
                            qrPaymentAnswer.setStatus(status);
                            qrPaymentAnswer.setTID(paymentInfo.getOrder());
                            break;
                        }
                        // Timeout discards the answer, so onPostExecute reports the empty-answer
                        // error rather than a partial status.
                        if (System.currentTimeMillis() - startTime > 180000){
                            qrPaymentAnswer = null;
                            callback.onProgressCallBack("Время ожидания запроса статуса оплаты превышено.");
                            break;
                        }
                    } while (true);
                }
                else {
                    callback.onProgressCallBack("Запрос статуса оплаты завершен. Статус " + status);
                    qrPaymentAnswer.setStatus(status);
                }
            }

            sbpClient.close();
            return qrPaymentAnswer;
        } catch (Exception e) {
            callback.onProgressCallBack("Запрос статуса оплаты завершен с ошибкой. " + e.getMessage());
            QuaralixLogger.writeLogMessage("ошибка getQRPaymentStatusResult " + e.getMessage());
            e.printStackTrace();
        }
        if (sbpClient != null){
            try {
                sbpClient.close();
            } catch (Exception ignored) {}
        }
        return qrPaymentAnswer;
    }
    /**
     * Package-private and without a progress parameter, so it posts no progress of its own.
     * Registers a dynamic QR for a new order number and returns an answer built with 1 that holds
     * the payload, QR id and status IN_PROGRESS, or null on any failure.
     */
    AsyncTransactionAnswer getRaiffeisenQRRegistrationResponse(String amount){
        SbpClient sbpClient = null;
        AsyncTransactionAnswer qrAsyncTransactionAnswer = null;
        try {
            sbpClient = new SbpClient(SbpClient.TEST_URL, RaiffeisenSBPConfig.sbpMerchantId, RaiffeisenSBPConfig.secretKey);
            String orderNumber = QRUtil.generateOrderNumber();
            QR qrDynamic = new QRDynamic(orderNumber, new BigDecimal(amount));
            qrDynamic.setAdditionalInfo("Доп информация");
            qrDynamic.setPaymentDetails("Назначение платежа");
            qrDynamic.setQrExpirationDate(Common.getExpirationDate(1, BankTypes.Raiffeisen.getValue()));
            QRUrl qrUrl = sbpClient.registerQR(qrDynamic);
            qrAsyncTransactionAnswer = new AsyncTransactionAnswer(1);
            qrAsyncTransactionAnswer.setPayLoad(qrUrl.getPayload());
            qrAsyncTransactionAnswer.setQrcId(qrUrl.getQrId());
            qrAsyncTransactionAnswer.setStatus("IN_PROGRESS");

            sbpClient.close();
        } catch (IOException e) {
            QuaralixLogger.writeLogMessage("Ошибка networkException " + e.getMessage());
        } catch (SbpException e) {
            QuaralixLogger.writeLogMessage("Ошибка SbpException " + e.getCode() + " " + e.getMessage());
        } catch (ContractViolationException e) {
            QuaralixLogger.writeLogMessage("Ошибка ContractViolationException " + e.getHttpCode() + " " + e.getMessage());
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("got exception " + e.getMessage());
        }
        // Runs after success too, unlike in the two status helpers, so a client closed inside the
        // try is closed again here; exceptions from close are ignored.
        if (sbpClient != null){
            try {
                sbpClient.close();
            } catch (Exception ignored) {}
        }
        return qrAsyncTransactionAnswer;
    }

    /**
     * Background task for one action. As a ProgressCallback, it lets the blocking helpers on the
     * worker thread post status text via publishProgress, which Android delivers to
     * onProgressUpdate on the main thread.
     */
    class AsyncRaiffeisenSBPRequest extends AsyncTask<String, String, AsyncTransactionAnswer> implements ProgressCallback {

        @Override
        protected void onPostExecute(AsyncTransactionAnswer asyncTransactionAnswer){
            super.onPostExecute(asyncTransactionAnswer);
            // A null answer from any action, including failures the helpers only logged, becomes
            // error code 0.
            if (asyncTransactionAnswer != null) {
                callback.onTransactionsCallBack(asyncTransactionAnswer);
            }
            else {
                callback.onTransactionsError(0,
                        "Возвращен пустой ответ от сервера");
            }
        }

        @Override
        protected void onProgressUpdate(String... progress){
            super.onProgressUpdate(progress);

            // Only the first string of each publish is shown; extra strings passed to
            // onProgressCallBack are dropped.
            callback.onStatusMessage(progress[0]);
        }

        @Override
        protected AsyncTransactionAnswer doInBackground(String... params) {
            publishProgress("Запрос...");

            // params[0] is the action name, and the rest are its arguments in the order the
            // process methods pass them.
            String actionName = params[0];

            switch (actionName) {
                case "register": {
                    publishProgress("Выполнение регистрации QR кода.");
                    return getRaiffeisenQRRegistrationResponse(params[1]);
                }
                case "status": {
                    publishProgress("Запрос статуса оплаты QR кода.");
                    return getQRPaymentStatusResult(params[1], this);
                }
                case "merchantRefund": {
                    publishProgress("Запрос возврата/отмены оплаты QR кода.");
                    // params[2] is the TID from processMerchantRefund, used as the order to
                    // refund.
                    AsyncTransactionAnswer refundStatusResult =
                            getMerchantRefundStatusResult(params[1], params[2], this);
                    publishProgress("Получен ответ на запрос возврата/отмены оплаты QR кода.");
                    return refundStatusResult;
                }
                default:
                    return null;
            }
        }

        @Override
        public void onProgressCallBack(String... strings) {
            publishProgress(strings);
        }
    }
}
