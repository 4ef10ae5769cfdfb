/*
 * Runs QR-code registration, QR payment status, merchant refund and refund status requests against
 * a host over a shared TCP/SSL socket, each inside a background AsyncTask that reports back
 * through the inherited callback. Each public process method starts a new task through
 * setLastAsyncRequest, which first cancels the previous task. The task frames a request from
 * TPTP_Requests (STX, payload, ETX, LRC), exchanges it in getTPTPAnswerPacket, then scans the
 * answer's body fields to build the result. Status-style answers can be polled again with pauses
 * until a final value arrives or four tries are used up.
 */
package ru.quaralix.paygate.sbp.abrussia.protocol;

import android.content.Context;
import android.os.AsyncTask;

import java.nio.charset.StandardCharsets;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.sbp.abrussia.ABRussiaSBPConfig;
import ru.quaralix.paygate.sbp.abrussia.Common;
import ru.quaralix.paygate.sbp.abrussia.TCPSocket;
import ru.quaralix.paygate.sbp.abrussia.fid.FID_a;
import ru.quaralix.paygate.sbp.abrussia.fid.SFID_b;
import ru.quaralix.paygate.sbp.abrussia.fid.TPTP_BasicFID;
import ru.quaralix.paygate.sbp.common.AsyncTransactionAnswer;
import ru.quaralix.paygate.sbp.common.BasicTransactionWorker;

public class ABRussiaTransactions extends BasicTransactionWorker {

    /**
     * Used to read the server address and port and passed to every TPTP_Requests builder.
     */
    private Context mContext;

    /**
     * Created on first use by getTCPSocket and then reused for every exchange of this worker, so
     * the address and port are read from config only once.
     */
    private TCPSocket mTCPSocket = null;

    //В один момент времени может выполняться только один асинхронный запрос
    //Данное поле используется для отмены предыдущего запроса
    private AsyncABRussiaSBPRequest lastAsyncRequest = null;

    public ABRussiaTransactions(Context context) {
        this.mContext = context;
    }

    private TCPSocket getTCPSocket() {
        if (mTCPSocket == null) {
            mTCPSocket = new TCPSocket(ABRussiaSBPConfig.getServerIp(this.mContext),
                    ABRussiaSBPConfig.getServerPort(this.mContext), this.mContext);
        }
        return mTCPSocket;
    }

    /**
     * Cancels the currently stored task before replacing it, so at most one task is referenced
     * here; the new request is returned so the caller can execute it directly.
     */
    private AsyncABRussiaSBPRequest setLastAsyncRequest(AsyncABRussiaSBPRequest request) {
        cancelAsync(); //вызываем отмену, для предыдущего опрашиваемого
        lastAsyncRequest = request;
        return lastAsyncRequest;
    }

    /**
     * cancel(true) may interrupt the background thread, which is what wakes the polling loops from
     * their sleeps and makes them return null.
     */
    @Override
    public void cancelAsync() {
        QuaralixLogger.writeLogMessage("Отмена асинхронной задачи");
        if (lastAsyncRequest != null) {
            lastAsyncRequest.cancel(true);
        }
    }

    /**
     * XORs bytes 1 through len-1 and skips byte 0. Example: for {STX, 0x31, 0x32, ETX} with len 4
     * the result is 0x31 ^ 0x32 ^ ETX.
     */
    private static byte LRC(byte[] data, int len) {
        byte result = 0;
        for (int i = 1; i < len; i++) {
            result = (byte) (result ^ data[i]);
        }
        return result;
    }

    //из данных пакета нужно сгенерировать сообщение с СТХ и ЕТХ и LRC
    private static byte[] generatePackForHost(byte[] data) {
        // An empty payload yields null instead of a frame.
        if (data.length == 0) return null;
        // Three extra bytes hold STX, ETX and LRC. Example: 5 data bytes give an 8-byte frame with
        // data at 1..5, ETX at 6 and LRC at 7.
        byte[] result = new byte[data.length + 3];
        result[0] = Common.STX;
        System.arraycopy(data, 0, result, 1, data.length);
        result[result.length - 2] = Common.ETX;
        //получаем LRC, последний байт
        result[result.length - 1] = LRC(result, result.length - 1);
        return result;
    }

    @Override
    public boolean processQRCodeRegistration(String payload) {
        try {
            QuaralixLogger.writeLogMessage("processQRCodeRegistration context=" + this.mContext);
            AsyncABRussiaSBPRequest httpAsync = setLastAsyncRequest(new AsyncABRussiaSBPRequest());
            // The first argument selects the branch in doInBackground, and the remaining ones
            // become params[1] onward.
            httpAsync.execute("register", payload);
            return true;
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("Ошибка processQRCodeRegistration " + e.getMessage());
            this.callback.onTransactionsError(1, "Ошибка регистрации QR кода");
            return false;
        }
    }

    @Override
    public boolean processQRCodeCheckStatus(String qrcId) {
        try {
            QuaralixLogger.writeLogMessage("processQRCodeCheckStatus");
            AsyncABRussiaSBPRequest httpAsync = setLastAsyncRequest(new AsyncABRussiaSBPRequest());
            httpAsync.execute("status", qrcId);
            return true;
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("Ошибка processQRCodeCheckStatus " + e.getMessage());
            this.callback.onTransactionsError(2, "Ошибка при проверке статуса QR кода");
            return false;
        }
    }

    /**
     * Starts the refund verification exchange; amount, orderID and tid arrive in doInBackground as
     * params[1], params[2] and params[3].
     */
    public boolean processMerchantRefund(String amount, String orderID, String tid) {
        try {
            QuaralixLogger.writeLogMessage("processMerchantRefund");
            AsyncABRussiaSBPRequest httpAsync = setLastAsyncRequest(new AsyncABRussiaSBPRequest());
            httpAsync.execute("merchantRefund", amount, orderID, tid);
            return true;
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("Ошибка processMerchantRefund " + e.getMessage());
            this.callback.onTransactionsError(3, "Ошибка при отмене оплаты QR кода");
            return false;
        }
    }

    public boolean processMerchantRefundStatus(String amount, String orderID, String tid) {
        try {
            QuaralixLogger.writeLogMessage("processMerchantRefundStatus");
            AsyncABRussiaSBPRequest httpAsync = setLastAsyncRequest(new AsyncABRussiaSBPRequest());
            httpAsync.execute("merchantRefundStatus", amount, orderID, tid);
            return true;
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("Ошибка merchantRefundStatus " + e.getMessage());
            this.callback.onTransactionsError(3, "Ошибка при опросе статуса merchant refund");
            return false;
        }
    }

    /**
     * Sends the same final-flag refund request repeatedly and returns the first refund status that
     * is neither empty nor "2". The arguments are reordered to the builder's amount, orderID, tid
     * order. Null comes back on an empty status, a missing SFID b, a header code other than "001",
     * an interrupt, or after four tries.
     */
    private String doMerchantRefundStatusResult(String orderID, String tid, String amount) {
        byte[] dataBytes = generatePackForHost(
                TPTP_Requests.MerchantRefundRequest(amount, orderID, tid, true, this.mContext));
        // The loop runs with tries equal to 1, 2, 3 and 4 before incrementing, so at most four
        // requests are sent.
        int tries = 1;
        while (tries < 5) {
            tries++;
            try {
                String refundStatus = null;
                TPTP_Packet answerPacket = getTPTPAnswerPacket(dataBytes, this.mContext);
                if (answerPacket != null) {
                    if (answerPacket.getHeader().getResponseCode().equals("001")) {
                        for (TPTP_BasicFID fid : answerPacket.getBody().getFields()) {
                            switch (fid.getName()) {
                                case "a": {
                                    SFID_b sfidb = ((FID_a) fid).getSfid_b();
                                    if (sfidb != null) {
                                        refundStatus = sfidb.getRefundStatus();
                                        if (refundStatus.isEmpty()) {
                                            //не удалось получить статус, код ошибки
                                            QuaralixLogger.writeLogMessage("doMerchantRefundStatusResult refundStatus is empty!");
                                            return null;
                                        } else {
                                            QuaralixLogger.writeLogMessage("doMerchantRefundStatusResult refundStatus=" + refundStatus);
                                            if (refundStatus.equals("2")) {
                                                Thread.sleep(Common.SLEEP_BETWEEN_STATUS_REQUESTS);
                                                // This break leaves only the switch: the remaining
                                                // fields are still scanned and the pause after the
                                                // loop runs too, so a "2" answer waits two pauses
                                                // before the next try.
                                                break; //нужно повторить опрос статуса
                                            } else
                                                return refundStatus;
                                        }
                                    } else {
                                        QuaralixLogger.writeLogMessage("doMerchantRefundStatusResult sfidb is null!");
                                        return null;
                                    }
                                }
                            }
                        }
                    } else {
                        //пришел ответ с ошибкой
                        return null;
                    }
                } else {
                    QuaralixLogger.writeLogMessage("doMerchantRefundStatusResult answerPacket=null!");
                }
                // Also reached when the exchange returned null, so a failed exchange is retried
                // after a pause and still uses up a try.
                Thread.sleep(Common.SLEEP_BETWEEN_STATUS_REQUESTS); //задержка 5 секунд перед следующим запросом
            } catch (Exception e) {
                QuaralixLogger.writeLogMessage("doMerchantRefundStatusResult exception " + e.getMessage());
                // An interrupt from cancellation ends polling at once; any other exception uses up
                // the try and the loop continues.
                if (e instanceof InterruptedException) return null;
            }
        }
        return null;
    }

    /**
     * Polls the QR status the same way as the refund status, returning the first status other than
     * IN_PROGRESS. It also checks the thread's interrupt flag before each pass. The request is
     * built with mContext, but the exchange uses the context argument.
     */
    public String getQRPaymentStatusResult(String qrcId, Context context) {
        //формируем сообщение для опроса статуса
        byte[] dataBytes = generatePackForHost(TPTP_Requests.QRStatusRequest(qrcId, this.mContext));

        int tries = 1;
        while (tries < 5) {
            // cancel(true) on the task interrupts these sleeps. The resulting exception is caught
            // below, the interrupt is restored, and the next pass sees it and returns null.
            if (!Thread.currentThread().isInterrupted()) {
                tries++;
                try {
                    String statusResult = null;
                    TPTP_Packet answerPacket = getTPTPAnswerPacket(dataBytes, context);
                    if (answerPacket != null) {
                        if (answerPacket.getHeader().getResponseCode().equals("001")) {
                            for (TPTP_BasicFID fid : answerPacket.getBody().getFields()) {
                                switch (fid.getName()) {
                                    case "a": {
                                        SFID_b sfidb = ((FID_a) fid).getSfid_b();
                                        if (sfidb != null) {
                                            statusResult = sfidb.getStatus();
                                            if (statusResult.isEmpty()) {
                                                //не удалось получить статус, код ошибки
                                                QuaralixLogger.writeLogMessage("getQRPaymentStatusResult status is empty!");
                                                return null;
                                            } else {
                                                QuaralixLogger.writeLogMessage("getQRPaymentStatusResult status=" + statusResult);
                                                // As in the refund loop, break exits only the
                                                // switch, so an IN_PROGRESS answer sleeps here and
                                                // again after the field loop.
                                                if (statusResult.equals("IN_PROGRESS")) {
                                                    Thread.sleep(Common.SLEEP_BETWEEN_STATUS_REQUESTS);
                                                    break; //нужно повторить опрос статуса
                                                } else {
                                                    return statusResult; //статус обработки завершен
                                                }
                                            }
                                        } else {
                                            QuaralixLogger.writeLogMessage("getQRPaymentStatusResult sfidb is null!");
                                            return null;
                                        }
                                    }
                                }
                            }
                        } else {
                            //пришел ответ с ошибкой
                            return null;
                        }
                    } else {
                        QuaralixLogger.writeLogMessage("getQRPaymentStatusResult answerPacket=null!");
                    }
                    Thread.sleep(Common.SLEEP_BETWEEN_STATUS_REQUESTS); //задержка 5 секунд перед следующим запросом
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("getQRPaymentStatusResult exception " + e.getMessage());
                    if (e instanceof InterruptedException) Thread.currentThread().interrupt();
                }
            } else {
                QuaralixLogger.writeLogMessage("getQRPaymentStatusResult this.lastAsyncRequest.isCancelled");
                return null;
            }
        }
        return null;
    }

    /**
     * Opens the SSL connection, waits, and reads; the host must send ENQ first, then the frame is
     * sent, the reply is read after another pause, and the connection is closed. It returns a
     * parsed packet only for replies longer than 48 bytes, and null in every other case.
     */
    private TPTP_Packet getTPTPAnswerPacket(byte[] dataToSend, Context context) {
        QuaralixLogger.writeLogMessage("getTPTPAnswerPacket try to send packet");
        QuaralixLogger.writeLogMessage(Common.bytesArrToHexStr(dataToSend));
        QuaralixLogger.writeLogMessage(new String(dataToSend, StandardCharsets.UTF_8));
        TCPSocket socket = getTCPSocket();

        try {
            // A failed open is followed by a close so the socket is left shut before the next
            // attempt.
            socket.openSSLConnection();
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("ошибка socket.openConnection " + e.getMessage());
            socket.closeSSLConnection();
            return null;
        }

        byte[] bytesFromHost;
        try {
            Thread.sleep(Common.SERVER_ANSWER_WAIT_PAUSE); //ждем 1200 мсек перед чтением данных
            bytesFromHost = socket.readData();
            if (bytesFromHost.length > 0) {
                //сервер отправляет байт ENQ (0x05)
                if (bytesFromHost[0] == Common.ENQ) {
                    //отсылаем пакет для хоста
                    socket.sendData(dataToSend);
                    Thread.sleep(Common.SERVER_ANSWER_WAIT_PAUSE); //ждем 1200 мсек перед чтением данных
                    byte[] readedBytes = socket.readData();

                    // Closed after every exchange, so each request opens a fresh connection on the
                    // shared socket.
                    socket.closeSSLConnection();

                    // Replies of 48 bytes or fewer fall through to the final return null, with the
                    // connection already closed.
                    if (readedBytes.length > 48) {
                        // Uses the platform default charset and serves only the log line below.
                        String readedString = new String(readedBytes);
                        QuaralixLogger.writeLogMessage("readedBytes. " + Common.bytesArrToHexStr(readedBytes));
                        QuaralixLogger.writeLogMessage("readedString. " + readedString);

                        //формируем пакет ответа на основе полученных данных
                        return new TPTP_Packet(readedBytes);
                    }
                } else {
                    socket.closeSSLConnection();
                }
            } else {
                QuaralixLogger.writeLogMessage("getTPTPAnswerPacket readed data length is 0 ");
                socket.closeSSLConnection();
                return null;
            }
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("getTPTPAnswerPacket exception " + e.getMessage());
            e.printStackTrace();
            socket.closeSSLConnection();
            // Restoring the interrupt lets getQRPaymentStatusResult see the cancellation on its
            // next pass.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            return null;
        }

        return null;
    }

    /**
     * An inner, non-static class, so it works with the outer worker's mContext, callback and
     * getTPTPAnswerPacket. params[0] names the request type and the following entries are its
     * arguments.
     */
    class AsyncABRussiaSBPRequest extends AsyncTask<String, String, AsyncTransactionAnswer> {

        @Override
        protected AsyncTransactionAnswer doInBackground(String... params) {
            // If params[0] matches none of the four types, this one-byte array is sent without
            // framing.
            byte[] dataToSend = new byte[1];
            QuaralixLogger.writeLogMessage("ABRussia transaction type=" + params[0]);
            //проверяем тип транзакции
            if (params[0].equals("status")) {
                dataToSend = generatePackForHost(TPTP_Requests.QRStatusRequest(params[1], mContext));
            } else if (params[0].equals("register")) {
                dataToSend = generatePackForHost(TPTP_Requests.QRRegistrationRequest(params[1], mContext));
            } else if (params[0].equals("merchantRefund")) {
                dataToSend = generatePackForHost(
                        TPTP_Requests.MerchantRefundVerificationRequest(params[1], params[2], params[3], mContext));
            } else if (params[0].equals("merchantRefundStatus")) {
                dataToSend = generatePackForHost(
                        TPTP_Requests.MerchantRefundRequest(params[1], params[2], params[3], true, mContext));
            }

            this.publishProgress("Запрос...");
            TPTP_Packet answerPacket = getTPTPAnswerPacket(dataToSend, mContext);
            // The header response code is not checked here; fields are examined in order, and the
            // first field that produces an answer decides the result. Answer codes 1, 2 and 3 mark
            // registration, status and refund.
            if (answerPacket != null) {
                for (TPTP_BasicFID fid : answerPacket.getBody().getFields()) {
                    switch (fid.getName()) {
                        case "a": {
                            SFID_b sfidb = ((FID_a) fid).getSfid_b();
                            if (sfidb != null) {
                                if (params[0].equals("register")) {
                                    this.publishProgress("Получен ответ регистрации QR кода.");
                                    return new AsyncTransactionAnswer(1,
                                            sfidb.getPayload(), sfidb.getQrcId(), sfidb.getStatus(), "");
                                } else if (params[0].equals("status")) {
                                    this.publishProgress("Получен ответ статуса оплаты QR кода.");
                                    // An IN_PROGRESS answer switches to polling with the qrcId
                                    // taken from the answer; the final status may be null if
                                    // polling gave up, and it is still wrapped in a code-2 answer.
                                    if (sfidb.getStatus().equals("IN_PROGRESS")) {
                                        this.publishProgress("Проверка платежа");
                                        //получаем результат проверки статуса платежа
                                        String result = getQRPaymentStatusResult(sfidb.getQrcId(), mContext);
                                        return new AsyncTransactionAnswer(2,
                                                "", sfidb.getQrcId(), result, sfidb.getTID());
                                    } else {
                                        return new AsyncTransactionAnswer(2,
                                                "", sfidb.getQrcId(), sfidb.getStatus(), sfidb.getTID());
                                    }
                                }
                            }
                            // Reached when SFID b is missing or the request type is not register
                            // or status, and the scan moves on to the next field.
                            break;
                        }
                        case "t": {
                            // The verification answer's "t" value is used as the orderID for both
                            // the refund request and the refund status polling, in place of the
                            // caller's params[2].
                            if (params[0].equals("merchantRefund")) { //если произошла транзакция merchant refund
                                //дожидаемся ответа
                                this.publishProgress("Получен ответ на запрос возможности проведения отмены платежа.");
                                try {
                                    // A fixed pause before the second exchange; an interrupt
                                    // during it lands in the catch and yields null.
                                    Thread.sleep(1200);
                                    dataToSend = generatePackForHost(
                                            TPTP_Requests.MerchantRefundRequest(params[1], fid.getValue(), params[3], false, mContext));
                                    TPTP_Packet refundAnswerPacket = getTPTPAnswerPacket(dataToSend, mContext);
                                    // A missing refund answer, or a code other than "001", falls
                                    // through to the break, and the task ends with a null result.
                                    if (refundAnswerPacket != null && refundAnswerPacket.getHeader().getResponseCode().equals("001")) {
                                        //пришел ответ
                                        this.publishProgress("Выполняется запрос статуса отмены платежа.");
                                        String refundStatus = doMerchantRefundStatusResult(fid.getValue(), params[3], params[1]);
                                        this.publishProgress("Получен ответ на запрос статуса отмены платежа.");
                                        QuaralixLogger.writeLogMessage("refund status=" + refundStatus);
                                        if (refundStatus != null) {
                                            AsyncTransactionAnswer answer = new AsyncTransactionAnswer(3);
                                            answer.setStatus(refundStatus);
                                            return answer;
                                        } else {
                                            QuaralixLogger.writeLogMessage("refund status=null!");
                                            return null;
                                        }
                                    }
                                } catch (Exception e) {
                                    QuaralixLogger.writeLogMessage("ошибка socket.openConnection " + e.getMessage());
                                    return null;
                                }
                            }
                            break;
                        }
                    }
                }
                QuaralixLogger.writeLogMessage(String.format("Answer header code=%s description=%s",
                        answerPacket.getHeader().getResponseCode(),
                        answerPacket.getHeader().getResponseDescription()));
            } else {
                QuaralixLogger.writeLogMessage("Answer packet = null!");
            }
            return null;
        }

        @Override
        protected void onPostExecute(AsyncTransactionAnswer result) {
            super.onPostExecute(result);
            if (result != null) {
                callback.onTransactionsCallBack(result);
            } else {
                callback.onTransactionsError(0, "Возвращен пустой ответ от сервера");
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Only the first value is forwarded, which is enough because each publishProgress call
            // passes one string.
            callback.onStatusMessage(values[0]);
        }
    }
}
