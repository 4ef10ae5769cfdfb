/*
 * Exposes a bound service whose binder turns remote calls into Intents that start a card-payment,
 * payment-type-choice or QR-payment activity, with the operation passed as a SoftPOSOperations
 * ordinal under "method". Settings read and written through the binder live in the private
 * "settings" SharedPreferences, and the stored cardPaySoftType is copied into every card or
 * chooser intent. Card and cashbox payment calls first queue a database insert on a background
 * thread, then launch. Launched intents carry a MessageReceiver that, on a success result code,
 * broadcasts the result with the caller's extra parameters and may relaunch the calling app.
 * lastExtraParams is shared between binder methods and receivers.
 */
package ru.quaralix.paygate.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ResultReceiver;

import ru.quaralix.paygate.activities.CardPaySoftActivity;
import ru.quaralix.paygate.activities.PayTypeChooseActivity;
import ru.quaralix.paygate.activities.QRPaymentActivity;
import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.database.entities.MerchantUsingRequest;
import ru.quaralix.paygate.database.entities.PayRequest;
import ru.quaralix.paygate.domain.SoftPOSOperations;

public class GateService extends Service {
    /**
     * Extra key under which every intent built here carries its MessageReceiver; payment calls
     * overwrite the helper's receiver under this same key.
     */
    public static final String KEY_RECEIVER = "KEY_RECEIVER";
    private static String LOG_TAG = "PAYGateService";
    /**
     * Same value as Activity.RESULT_OK; onReceiveResult ignores every other result code.
     */
    public static final int RESULT_OK = -1;
    /**
     * Payment parameters of the latest card, cashbox or QR payment call; a MessageReceiver built
     * with no argument captures this value at construction, and a successful result resets it to
     * an empty string.
     */
    private String lastExtraParams = "";


    public GateService() {
    }

    /**
     * Binder handed to clients by onBind. Most of its methods build an intent through the outer
     * helpers and start it with the service context, which works because the helpers add
     * FLAG_ACTIVITY_NEW_TASK, as starting an activity from a non-activity context requires.
     */
    private final IGateServiceInterface.Stub binder  = new IGateServiceInterface.Stub() {
            // Returns the PrintReceipt intent unstarted, so callers can add voucherNo or
            // merchantId before starting it themselves; passing true would launch before those
            // extras were attached.
            private Intent makeBasicPrintReceiptIntent()
            {
                return makeBasicCardPaySoftActivityIntent(SoftPOSOperations.PrintReceipt, false);
            }

            @Override
            public void processDetailReport() throws RemoteException {

                // With runMethod true the helper starts the activity itself, and the returned
                // intent is discarded.
                makeBasicCardPaySoftActivityIntent(SoftPOSOperations.DetailReport, true);
            }

            @Override
            public void processShortReport() throws RemoteException
            {
                makeBasicCardPaySoftActivityIntent(SoftPOSOperations.ShortReport, true);
            }

            @Override
            public void processPrintLastReceipt() throws RemoteException
            {
                // Starts PrintReceipt with no voucherNo or merchantId extras, unlike the copy and
                // merchant variants below.
                makeBasicCardPaySoftActivityIntent(SoftPOSOperations.PrintReceipt, true);
            }

            @Override
            public void  processPrintReceiptCopy(String voucherNo) throws RemoteException
            {
                Intent intent = makeBasicPrintReceiptIntent();
                intent.putExtra("voucherNo", voucherNo);
                startActivity(intent);
            }

            @Override
            public void processPrintLastReceiptByMerchantId(int merchantId) throws RemoteException
            {
                Intent intent = makeBasicPrintReceiptIntent();
                intent.putExtra("merchantId", merchantId);
                startActivity(intent);
            }

            @Override
            public void processPrintReceiptCopyByMerchantId(String voucherNo, int merchantId) throws RemoteException
            {
                Intent intent = makeBasicPrintReceiptIntent();
                intent.putExtra("voucherNo", voucherNo);
                intent.putExtra("merchantId", merchantId);
                startActivity(intent);
            }

            // Shared base for the refund variants: an unstarted Refund intent holding RRN and the
            // long amount, to which each variant adds transactionId, merchantId or authCode before
            // starting it.
            private Intent makeBasicRefundIntent(String RRN, long amount)
            {
                Intent intent = makeBasicCardPaySoftActivityIntent(SoftPOSOperations.Refund, false);
                intent.putExtra("RRN", RRN);
                intent.putExtra("amount", amount);
                return intent;
            }

            @Override
            public void processRefund(String RRN, long amount) throws RemoteException
            {
                QuaralixLogger.writeLogMessage(String.format("processRefund RRN=[%s] amount=[%d]", RRN, amount),true);
                Intent intent = makeBasicRefundIntent(RRN, amount);
                startActivity(intent);
            }

            @Override
            public void processRefundWithTransactionId(String RRN, String transactionId, long amount) throws RemoteException
            {
                QuaralixLogger.writeLogMessage(String.format("processRefund RRN=[%s] transactionId=[%s] amount=[%d]", RRN, transactionId, amount),true);
                Intent intent = makeBasicRefundIntent(RRN, amount);
                // The extra keys differ from the base extras, so adding this after the base build
                // overwrites nothing.
                intent.putExtra("transactionId", transactionId);
                startActivity(intent);
            }

            @Override
            public void processRefundByMerchantId(String RRN, long amount, int merchantId) throws RemoteException
            {
                QuaralixLogger.writeLogMessage(String.format("processRefundByMerchantId RRN=[%s] amount=[%d] merchantId=[%d]",
                        RRN, amount, merchantId),true);
                Intent intent = makeBasicRefundIntent(RRN, amount);
                intent.putExtra("merchantId", merchantId);
                startActivity(intent);
            }

            @Override
            public void processRefundWithAuthCode(String RRN, long amount, String authCode) throws RemoteException
            {
                QuaralixLogger.writeLogMessage(String.format("processRefundWithAuthCode RRN=[%s] amount=[%d] authCode=[%s]",
                        RRN, amount, authCode),true);
                Intent intent = makeBasicRefundIntent(RRN, amount);
                intent.putExtra("authCode", authCode);
                startActivity(intent);
            }

            // Parameter order here is RRN, authCode, amount, merchantId, unlike
            // processRefundWithAuthCode's RRN, amount, authCode; callers have to follow each
            // signature as declared.
            @Override
            public void processRefundWithAuthCodeByMerchantId(String RRN, String authCode, long amount, int merchantId) throws RemoteException
            {
                QuaralixLogger.writeLogMessage(String.format("processRefundWithAuthCodeByMerchantId RRN=[%s] amount=[%d] authCode=[%s] merchantId=[%d]",
                        RRN, amount, authCode, merchantId),true);
                Intent intent = makeBasicRefundIntent(RRN, amount);
                intent.putExtra("authCode", authCode);
                intent.putExtra("merchantId", merchantId);
                startActivity(intent);
            }

            @Override
            public void setOneSettingsElement(String name, String value) throws RemoteException {

                SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);
                SharedPreferences.Editor prefEditor = pref.edit();
                switch (name) {
                    case "bankType":
                        // Stored under a different key than its remote name; for example name
                        // "bankType" with value "3" stores int 3 under "sbpBankType", which
                        // processQRPayTransaction reads later.
                        prefEditor.putInt("sbpBankType", Integer.valueOf(value)).apply();
                        break;
                    case "cardPaySoftType":
                        prefEditor.putInt("cardPaySoftType", Integer.valueOf(value)).apply();
                        break;
                    case "termID":
                        prefEditor.putString("termID", value).apply();
                        break;
                    case "retailerID":
                        prefEditor.putString("retailerID", value).apply();
                        break;
                    case "useExternalScreen":
                        // Case-insensitive match only: "TRUE" stores true, while "yes" or "1"
                        // store false.
                        prefEditor.putBoolean("useExternalScreen", value.equalsIgnoreCase("true")).apply();
                        break;
                }
                // Each case has already called apply(); this commit then writes synchronously, and
                // for an unknown name it commits an editor with no changes.
                prefEditor.commit();
            }

            @Override
            public String getOneSettingsElement(String name) throws RemoteException {
                SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);
                switch (name) {
                    case "bankType":
                        // Falls through on purpose: after renaming to the stored key, the
                        // cardPaySoftType branch reads it as an int, so "bankType" returns
                        // sbpBankType, or "-1" when it was never set.
                        name = "sbpBankType";
                    case "cardPaySoftType":
                        // return integer as string
                        return String.valueOf(pref.getInt(name, -1));
                    case "termID":
                    case "retailerID":
                        // return string as is
                        return pref.getString(name, "");
                    case "useExternalScreen":
                        //return boolean as string
                        return String.valueOf(pref.getBoolean(name, false));
                }
                return null;
            }

            @Override
            public void processDownloadKeys()  {
                QuaralixLogger.writeLogMessage("processDownloadKeys",true);
                // runMethod true makes the helper start the LoadKeys activity itself; nothing is
                // returned to the caller.
                makeBasicCardPaySoftActivityIntent(SoftPOSOperations.LoadKeys, true);
            }

            @Override
            public void processDownloadParams() {
                QuaralixLogger.writeLogMessage("processDownloadParams",true);
                makeBasicCardPaySoftActivityIntent(SoftPOSOperations.LoadParams, true);
            }

            @Override
            public void processSettlement() {
                QuaralixLogger.writeLogMessage("gateservice processSettlement",true);
                makeBasicCardPaySoftActivityIntent(SoftPOSOperations.Settlement, true);
            }

            @Override
            public void processSettlementByMerchantId(int merchantId) {
                QuaralixLogger.writeLogMessage(String.format("processSettlementByMerchantId merchantid=[%d]",
                        merchantId), true);

                Intent intent = makeBasicCardPaySoftActivityIntent(SoftPOSOperations.Settlement, false);
                intent.putExtra("merchantId", merchantId);

                startActivity(intent);
            }

            @Override
            public void processFinalizeTransaction(int merchantId)
            {
                QuaralixLogger.writeLogMessage(String.format("processFinalizeTransaction merchantid=[%d]",
                        merchantId), true);

                Intent intent = makeBasicCardPaySoftActivityIntent(SoftPOSOperations.FinalizeTransaction, false);
                intent.putExtra("merchantId", merchantId);

                startActivity(intent);
            }

            /**
             * Save pay request to db by separate thread
             * @param payParams
             * @param amount
             */
            private void savePayRequestToDb(final String payParams, final long amount)
            {
                // Database action by separate thread
                new Thread(new Runnable() {
                    // Reads cardPaySoftType when the thread runs (default 0) and inserts a
                    // PayRequest row. Insert failures are only logged, and the thread is never
                    // joined, so the activity may start before or without the row being written.
                    @Override
                    public void run() {
                        SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);
                        int cardPaySoftType = pref.getInt("cardPaySoftType", 0);

                        PayRequest pay = new PayRequest();
                        pay.amount = amount;
                        pay.payParams =  payParams;
                        pay.cardPaySoftType =  cardPaySoftType;
                        try {
                            App.getInstance().getDatabase().payRequestDAO().insert(pay);
                        } catch (Exception e) {
                            QuaralixLogger.writeLogMessage("payRequestDAO exception " + e.getMessage());
                        }
                        QuaralixLogger.writeLogMessage(String.format("savePayRequestToDB ends."));
                    }
                }).start();
            }

            // Records the merchant id on its own thread in the same fire-and-forget way as
            // savePayRequestToDb; it returns at once, and exceptions are logged and printed, never
            // passed on.
            private  void saveMerchantUsingToDB(final int merchantId)
            {
                // Database action by separate thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MerchantUsingRequest request = new MerchantUsingRequest();
                        request.merchantId = merchantId;;
                        try {
                            App.getInstance().getDatabase().merchantUsingDAO().insert(request);
                        } catch (Exception e) {
                            QuaralixLogger.writeLogMessage("MerchantUsingDAO exception " + e.getMessage());
                            e.printStackTrace();
                        }
                        QuaralixLogger.writeLogMessage(String.format("saveMerchantUsingToDB ends."));
                    }
                }).start();

            }

            // Queues the database save, records payParams in lastExtraParams, then builds an
            // unstarted Sale intent for the card activity. Returns null if building throws, so the
            // caller's following call fails inside its own try block and is only logged.
            private  Intent makeProcessPaymentIntent(String payParams, long amount)
            {
                QuaralixLogger.writeLogMessage(String.format("makeProcessPaymentIntent params=[%s], amount=[%d]",
                        payParams, amount));
                savePayRequestToDb(payParams, amount);

                // Assigned before the helper runs, so the no-argument receiver it creates captures
                // these params; the next line then replaces that receiver with one bound to
                // payParams directly.
                lastExtraParams = payParams;
                try {
                    Intent intent = makeBasicCardPaySoftActivityIntent(SoftPOSOperations.Sale, false);
                    intent.putExtra(KEY_RECEIVER, new MessageReceiver(payParams));
                    intent.putExtra("amount", amount);
                    // Both extras are fixed literal strings, not caller-supplied contact data.
                    intent.putExtra("phone", "phone");
                    intent.putExtra("email", "email");

                    return intent;
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("makeProcessPaymentIntent Exception " + e.getMessage(), true);
                    return null;
                }
            }

            // Same steps as makeProcessPaymentIntent, but targets the payment-type chooser
            // activity and also carries merchantId.
            private  Intent makeProcessCashboxPaymentIntent(String payParams, long amount, int merchantId)
            {
                QuaralixLogger.writeLogMessage(String.format("makeProcessCashboxPaymentIntent params=[%s], amount=[%d], merchantId=[%d]",
                        payParams, amount, merchantId));
                savePayRequestToDb(payParams, amount);

                lastExtraParams = payParams;
                try {
                    Intent intent = makeCardPayTypeChooseActivityIntent(SoftPOSOperations.Sale, false);
                    intent.putExtra(KEY_RECEIVER, new MessageReceiver(payParams));
                    intent.putExtra("amount", amount);
                    intent.putExtra("merchantId", merchantId);
                    intent.putExtra("phone", "phone");
                    intent.putExtra("email", "email");

                    return intent;
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("makeProcessCashboxPaymentIntent Exception " + e.getMessage(), true);
                    return null;
                }
            }
            // Exceptions, including those after a null intent from the builder, are logged and not
            // rethrown, so the remote caller gets a normal return even when nothing was launched.
            @Override
            public void processCashboxPayment(String payParams, long amount, int merchantId)
            {
                QuaralixLogger.writeLogMessage(String.format("processCashboxPayment params=[%s] amount=[%d] merchantid=[%d]",
                        payParams, amount, merchantId), true);
                try {
                    Intent intent = makeProcessCashboxPaymentIntent(payParams, amount, merchantId);

                    startActivity(intent);
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("processCashboxPayment Exception " + e.getMessage(), true);
                }
            }

            @Override
            public void processPayment(String payParams, long amount) {
                QuaralixLogger.writeLogMessage(String.format("processPayment params=[%s] amount=[%d]",
                        payParams, amount), true);
                try {
                    Intent intent = makeProcessPaymentIntent(payParams, amount);
                    startActivity(intent);
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("processPayment Exception " + e.getMessage(), true);
                }
            }

            @Override
            public void processPaymentByMerchantId(String payParams, long amount, int merchantId) {
                QuaralixLogger.writeLogMessage("processPaymentByMerchantId", true);
                try {

                    // Queued before the payment intent is built, so the merchant use is recorded
                    // even when building or starting the payment fails.
                    saveMerchantUsingToDB(merchantId);

                    // If the builder returned null, the putExtra below throws
                    // NullPointerException, which the catch block logs.
                    Intent intent = makeProcessPaymentIntent(payParams, amount);
                    intent.putExtra("merchantId", merchantId);
                    startActivity(intent);
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("processPaymentByMerchantId Exception " + e.getMessage(), true);
                }
            }

            // Chooses FullCancel or PartialCancel from isFullCancel and puts the RRN under the
            // "voucherNo" key, the same key the receipt-copy calls use.
            private Intent makeCancelPaymentIntent(String RRN, boolean isFullCancel)
            {
                // Logs under the processCancelPayment text for both full and partial cancels, in
                // addition to the caller's own log line.
                QuaralixLogger.writeLogMessage("processCancelPayment voucherNo=" + RRN, true);
                try {
                    Intent intent;
                    if (isFullCancel)
                        intent = makeBasicCardPaySoftActivityIntent(SoftPOSOperations.FullCancel, false);
                    else
                        intent = makeBasicCardPaySoftActivityIntent(SoftPOSOperations.PartialCancel, false);

                    intent.putExtra("voucherNo", RRN);

                    return intent;
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("processCancelPayment Exception " + e.getMessage(), true);
                    return null;
                }
            }
            @Override
            public void processCancelPayment(String RRN) {
                QuaralixLogger.writeLogMessage("processCancelPayment voucherNo=" + RRN, true);
                try {
                    Intent intent = makeCancelPaymentIntent(RRN, true);
                    startActivity(intent);
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("processCancelPayment Exception " + e.getMessage(), true);
                }
            }

            @Override
            public void processCancelPaymentByMerchantId(String RRN, int merchantId) {
                QuaralixLogger.writeLogMessage("processCancelPaymentByMerchantId voucherNo=" + RRN, true);
                try {
                    Intent intent = makeCancelPaymentIntent(RRN, true);
                    intent.putExtra("merchantId", merchantId);
                    startActivity(intent);
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("processCancelPaymentByMerchantId Exception " + e.getMessage(), true);
                }
            }

            // Partial cancel adds an amount extra; the full-cancel calls send none.
            @Override
            public void processCancelPaymentPartial(String RRN, long amount) throws RemoteException {
                QuaralixLogger.writeLogMessage(String.format("processCancelPaymentPartial voucherNo=[%s] amount= [%d]",
                        RRN, amount), true);
                try {
                    Intent intent = makeCancelPaymentIntent(RRN, false);
                    intent.putExtra("amount", amount);
                    startActivity(intent);
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("processCancelPaymentPartial Exception " + e.getMessage(), true);
                }
            }

            @Override
            public void processCancelPaymentPartialByMerchantId(String RRN, long amount, int merchantId)
                    throws RemoteException {
                QuaralixLogger.writeLogMessage(String.format("processCancelPaymentPartialByMerchantId voucherNo=[%s] amount=[%d] merchantId=[%d]",
                        RRN, amount, merchantId), true);
                try {
                    Intent intent = makeCancelPaymentIntent(RRN, false);
                    intent.putExtra("amount", amount);
                    intent.putExtra("merchantId", merchantId);
                    startActivity(intent);
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("processCancelPaymentPartialByMerchantId Exception " + e.getMessage(), true);
                }
            }

            @Override
            public void processCancelLastTransaction() {
                QuaralixLogger.writeLogMessage("processCancelLastTransaction",true);
                // Started directly by the helper with no extras beyond method and cardPaySoftType.
                makeBasicCardPaySoftActivityIntent(SoftPOSOperations.CancelLastTransaction, true);
            }

            @Override
            public void processCheckConnection() {
                QuaralixLogger.writeLogMessage("processCheckConnection",true);
                makeBasicCardPaySoftActivityIntent(SoftPOSOperations.CheckConnection, true);
            }

            @Override
            public void processCloseDayTransaction() {
                QuaralixLogger.writeLogMessage("processCloseDayTransaction",true);
                makeBasicCardPaySoftActivityIntent(SoftPOSOperations.CloseDay, true);
            }

            // Unlike the card flows, amount arrives and is forwarded as a String. sbpBankType
            // comes from the "bankType" setting (default 0), and the method extra uses the Sale
            // ordinal, the same encoding as the card activity. returnProcess is passed along;
            // MessageReceiver later reads a "returnProcess" string from the result bundle and
            // launches that package.
            @Override
            public void processQRPayTransaction(String returnProcess, String extraParams, String amount) {
                lastExtraParams = extraParams;

                SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);
                int sbpBankType = pref.getInt("sbpBankType", 0);
                QuaralixLogger.writeLogMessage("processQRPayTransaction sbpBankType=" + sbpBankType + " amount=" + amount, true);
                try {
                    Intent intent = makeBasicQRPaymentActivityIntent();
                    // Replaces the no-argument receiver from makeBasicQRPaymentActivityIntent with
                    // one bound to this call's extraParams.
                    intent.putExtra(KEY_RECEIVER, new MessageReceiver(extraParams));
                    intent.putExtra("method", SoftPOSOperations.Sale.ordinal());
                    intent.putExtra("sbpBankType", sbpBankType);
                    intent.putExtra("amount", amount);
                    intent.putExtra("returnProcess", returnProcess);
                    startActivity(intent);
                } catch (Exception e) {
                    QuaralixLogger.writeLogMessage("processQRPayTransaction Exception " + e.getMessage(), true);
                }

            }

            @Override
            public void processQRRefundTransaction(String voucherNo, int bankType, String extraParams)
                    throws RemoteException {

            }
        };

        /**
         * Returns the same binder object for every bind request.
         */
        @Override
        public IBinder onBind(Intent intent) {
            QuaralixLogger.writeLogMessage("service onBind", true);
            return binder;
        }

        @Override
        public void onCreate() {
            QuaralixLogger.writeLogMessage("service onCreate", true);
            super.onCreate();
        }

        @Override
        public boolean onUnbind(Intent intent) {
            QuaralixLogger.writeLogMessage("service onUnbind", true);
            return super.onUnbind(intent);
        }

        @Override
        public void onDestroy() {
            QuaralixLogger.writeLogMessage("service onDestroy", true);
            super.onDestroy();
        }

    /**
     * Receives activity results without a Handler (super(null)), so onReceiveResult runs on
     * whatever thread delivers send rather than on a looper. It keeps the extra parameters to echo
     * back in the result broadcast.
     */
    class MessageReceiver extends ResultReceiver {
            private final String extraParams;

            /**
             * Captures lastExtraParams at construction, so later payment calls that change the
             * field do not affect this receiver.
             */
            public MessageReceiver() {
                super(null);
                extraParams = lastExtraParams;
            }

            public MessageReceiver(String extraParams) {
                super(null);
                this.extraParams = extraParams;
            }

            @Override
            protected void onReceiveResult(int resultcode , Bundle bundle)
            {
                QuaralixLogger.writeLogMessage("GateService" + " MessageReceiver onReceiveResult resultcode=" + resultcode);
                // Only a success code proceeds; any other code sends no broadcast, leaves
                // lastExtraParams as it is and does not relaunch the caller.
                if (resultcode != RESULT_OK)
                    return;

                // Result broadcast under a fixed action carrying the "result" string and the
                // stored extra params.
                Intent intent = new Intent("ru.quaralix.paygate.PAYGATE_RESULT");
                // A success result needs a non-null bundle; getString on a null bundle throws
                // NullPointerException here.
                intent.putExtra("result", bundle.getString("result"));
                intent.putExtra("extraParams", extraParams);
                // Cleared after a success so a later no-argument receiver does not capture stale
                // params.
                lastExtraParams = "";
                sendBroadcast(intent);
                // A non-empty package name is looked up and launched; an empty string skips the
                // launch, null is only logged, and any exception from lookup or launch
                // (getLaunchIntentForPackage returns null for an unknown package) is caught and
                // logged.
                String returnProcess = bundle.getString("returnProcess");
                if ((returnProcess != null)) {
                    try {
                        if (!returnProcess.equals("")) {
                            QuaralixLogger.writeLogMessage("Запуск вызывающего приложения " + returnProcess);
                            Intent i = getPackageManager().getLaunchIntentForPackage(returnProcess);
                            startActivity(i);
                        }
                    }
                    catch(Exception e)   {
                        QuaralixLogger.writeLogMessage("Запуск вызывающего приложения не удался " + returnProcess + " " + e.getMessage());
                    }
                }
                else
                {
                    QuaralixLogger.writeLogMessage("gate service returnProcess is null ");
                }
            }
        }

        /**
         * Builds the CardPaySoftActivity intent with a fresh no-argument MessageReceiver and the
         * current cardPaySoftType (default 0 here, although getOneSettingsElement reports an unset
         * value as -1). With runMethod true it starts the activity immediately, so extras added by
         * the caller afterwards never reach it; callers that add extras pass false.
         */
        private Intent makeBasicCardPaySoftActivityIntent(SoftPOSOperations method, boolean runMethod)
        {
            SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);
            int cardPaySoftType = pref.getInt("cardPaySoftType", 0);

            Intent intent = new Intent(this, CardPaySoftActivity.class);
            intent.putExtra(KEY_RECEIVER, new MessageReceiver());
            // NEW_TASK is needed to start from a Service context; REORDER_TO_FRONT with SINGLE_TOP
            // brings an existing instance forward instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    |Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Sends the enum ordinal, so reordering SoftPOSOperations constants changes the
            // numbers the activities receive.
            intent.putExtra("method", method.ordinal());
            intent.putExtra("cardPaySoftType", cardPaySoftType);

            if (runMethod)
                this.startActivity(intent);
            return intent;
        }

    /**
     * Same construction as makeBasicCardPaySoftActivityIntent but targets PayTypeChooseActivity;
     * the cashbox payment path calls it with runMethod false.
     */
    private Intent makeCardPayTypeChooseActivityIntent(SoftPOSOperations method, boolean runMethod)
    {
        SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);
        int cardPaySoftType = pref.getInt("cardPaySoftType", 0);

        Intent intent = new Intent(this, PayTypeChooseActivity.class);
        intent.putExtra(KEY_RECEIVER, new MessageReceiver());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                |Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("method", method.ordinal());
        intent.putExtra("cardPaySoftType", cardPaySoftType);

        if (runMethod)
            startActivity(intent);
        return intent;
    }

     /**
      * Never starts the activity itself and adds no method or settings extras;
      * processQRPayTransaction supplies them.
      */
     private  Intent makeBasicQRPaymentActivityIntent()
        {
            Intent intent = new Intent(this, QRPaymentActivity.class);

            intent.putExtra(KEY_RECEIVER, new MessageReceiver());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    |Intent.FLAG_ACTIVITY_SINGLE_TOP
                    |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            return intent;
        }
    }
