/*
 * Drives card operations through an ITransAPI created for the calling activity, in two halves. The
 * do* methods build a request object, fill its fields and hand it to doTran, which calls doTrans
 * and only logs failures. Later the activity's onActivityResult passes the result to
 * getTransactionResult, which asks the same api to decode it into a TransResponse and copies the
 * fields into a TransactionAnswer. The api field is the only state both halves use, so one
 * instance must serve both a request and its result.
 */
package ru.quaralix.paygate.gateoperations;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import ru.quaralix.paygate.domain.TransactionAnswer;
import ru.inpas.opensdk.BaseRequest;
import ru.inpas.opensdk.CancelLastTransactionMsg;
import ru.inpas.opensdk.CancelMsg;
import ru.inpas.opensdk.CheckConnectMsg;
import ru.inpas.opensdk.CloseDayMsg;
import ru.inpas.opensdk.ITransAPI;
import ru.inpas.opensdk.SaleMsg;
import ru.inpas.opensdk.SettleMsg;
import ru.inpas.opensdk.TransAPIFactory;
import ru.inpas.opensdk.TransResponse;

public class PosDroidWorker extends AppCompatActivity {

    private static final String LOGTAG = "PosDroid";

    /**
     * Results arriving with this request code are not decoded; getTransactionResult returns an
     * empty answer for them.
     */
    public static final int LOAD_PARAM_REQUEST_CODE = 0x0000DECE; // арбитрарный идентификатор запроса
    private static final int REQUEST_PERMISSIONS = 0x0000DECD; // арбитрарный идентификатор запроса

    private String mCurrency;

    ITransAPI api;

    public PosDroidWorker(Activity activity){
        api = TransAPIFactory.createTransAPI(activity);
    }



    /**
     * Обработка результата транзакции в функции onActivityResult
     *
     * @param requestCode request code в вызвавшей Activity
     * @param resultCode result code в вызвавшей Activity
     * @param data Intent с результатом в вызвавшей Activity
     * @return результат транзакции. Если requestCode равен LOAD_PARAM_REQUEST_CODE,
     * возвращается пустой результат
     */
    public TransactionAnswer getTransactionResult(int requestCode, int resultCode, Intent data) {
        // Starts with default fields, which is what the LOAD_PARAM_REQUEST_CODE case returns
        // unchanged.
        TransactionAnswer res = new TransactionAnswer();
        switch (requestCode) {
            case LOAD_PARAM_REQUEST_CODE:
                break;
            default: {
                try {
                    // If onResult returns null or something other than a TransResponse, the cast
                    // or the getClass call below throws, and the catch block turns that into an
                    // error answer.
                    TransResponse response = (TransResponse) api.onResult(requestCode, resultCode, data);

                    String responseClassName = response.getClass().getName();
                    Log.d(LOGTAG, "TransResponse responseClassName=" + responseClassName);

                    // The response type is recognised by its runtime class name. For example, a
                    // SaleMsg$Response gives operType 2 and a CheckConnectMsg$Response gives 62.
                    // Any class not listed falls back to the operType reported by the response
                    // itself.
                    if (responseClassName.contentEquals("ru.inpas.opensdk.SettleMsg$Response")) {
                        res.operType = 5;
                    } else  if (responseClassName.contentEquals("ru.inpas.opensdk.SaleMsg$Response")) {
                        res.operType = 2;
                    } else  if (responseClassName.contentEquals("ru.inpas.opensdk.CancelMsg$Response")) {
                        res.operType = 3;
                    } else if (responseClassName.contentEquals("ru.inpas.opensdk.CancelLastTransactionMsg$Response")) {
                        res.operType = 7;
                    } else if (responseClassName.contentEquals("ru.inpas.opensdk.CloseDayMsg$Response")) {
                        res.operType = 6;
                    }else if (responseClassName.contentEquals("ru.inpas.opensdk.RefundMsg$Response")) {
                        res.operType = 4;
                    } else if (responseClassName.contentEquals("ru.inpas.opensdk.CheckConnectMsg$Response")) {
                        res.operType = 62;
                    } else {
                        res.operType = response.getOperType();
                    }

                    res.text = response.getReportTextData();
                    res.code = response.getRspCode();
                    res.message= response.getRspMsg();
                    res.voucherNo = response.getVoucherNo();

                    Log.d(LOGTAG, "getTransactionResult" + response.toLog());

                } catch (Exception e) {
                    Log.d(LOGTAG, "getTransactionResult Exception" + e.getMessage());
                    // Any failure while decoding yields code -1000 with a fixed message; fields
                    // already set before the exception, such as operType, keep their values.
                    res.code = -1000;
                    res.message = "getTransactionResult Exception";
                }
            }
        }

        return res;
    }

    /**
     * Выполнить продажу
     *
     * @param amount сумма продажи.
     */
    public void doSale(long amount, String phone, String email) {
        SaleMsg.Request request = new SaleMsg.Request();

        request.setAmount(amount);
        // getCurrencyCode(1) matches no case, so every sale goes out with the default 643.
        request.setCurrencyCode(getCurrencyCode(1));
        request.setPhoneNumber(phone);
        request.setMailAddress(email);

        doTran(request);
    }

    public void doCancelPayment(int voucherNo) {
        CancelMsg.Request request = new CancelMsg.Request();
        // Cancels by voucher number; ProcessPaymentActivity passes 0 when the caller gave no
        // voucherNo extra.
        request.setVoucherNo(voucherNo);

        doTran(request);
    }

    public void doCancelLastTransaction() {
        CancelLastTransactionMsg.Request request = new CancelLastTransactionMsg.Request();

        doTran(request);
    }

    public void doCheckConnectionTransaction() {
        CheckConnectMsg.Request request = new CheckConnectMsg.Request();

        doTran(request);
    }

    public void doSettlementRequest() {
        SettleMsg.Request request = new SettleMsg.Request();

        doTran(request);
    }

    public void doCloseDayTransaction() {
        CloseDayMsg.Request request = new CloseDayMsg.Request();

        doTran(request);
    }




    /**
     * Метод выполнения транзакции приема оплаты
     * @param request объект, сформированный классом-генератором запроса
     */
    private void doTran(BaseRequest request) {
        Log.d(LOGTAG, "doTran start " + request.toLog());

        boolean ret;
        try {
            // Neither an exception nor a false return reaches the caller: both are only logged and
            // doTran returns normally.
            ret = api.doTrans(request);
        } catch (Exception e) {
            Log.d(LOGTAG, "doTran exception " + e.getMessage());

            return;
        }
        if (!ret) {
            Log.d(LOGTAG, "doTran error");

        }
    }

    /**
     * Maps 2, 3 and 4 to other three-digit code strings; every other value, including 0 and 1,
     * keeps 643.
     */
    private String getCurrencyCode(int i) {
        String res = "643"; // Russian Roubles default
        switch (i){
            case 2: res="840";
                break;

            case 3: res="978";
                break;

            case 4: res="398";
                break;
        }
        return res;

    }

}
