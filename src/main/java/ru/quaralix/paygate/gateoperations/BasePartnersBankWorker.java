/*
 * Shared base for bank workers. It keeps the Android context, an identifier and an optional
 * callback into the payment screen, passes user messages to that callback, and formats amounts
 * given in hundredths with a currency label.
 */
package ru.quaralix.paygate.gateoperations;

import android.content.Context;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

public class BasePartnersBankWorker {
    protected String mIdentifier;
    protected Context mContext;
    protected PaymentActivityCallback paymentActivityCallback = null;

    public Context getContext() {
        return mContext;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    protected BasePartnersBankWorker(Context context, String identifier, PaymentActivityCallback pAC) {
        this.mIdentifier = identifier;
        this.mContext = context;
        registerParentActivityCallback(pAC);
    }

    public void registerParentActivityCallback(PaymentActivityCallback pAC) {
        this.paymentActivityCallback = pAC;
    }

    /**
     * Always logs the message first. With no callback registered the message is only logged, so it
     * is lost for the user.
     */
    public void showMessage(String message) {
        QuaralixLogger.writeLogMessage("basepartnersbankworker showmessage " + message);
        if (this.paymentActivityCallback != null)
            this.paymentActivityCallback.showMessage(message);
        else QuaralixLogger.writeLogMessage("basepartnersbankworker showmessage paymentActivityCallback is null!");
    }

    /**
     * Divides by 100 and keeps two decimals, so 12345 gives 123.45 plus the label, with a
     * separator that follows the default locale. Type 0 picks one label and every other value
     * picks Руб.
     */
    protected String amountAsString(int currencyType, long amount) {
        String currency = "";
        if (currencyType == 0)
            currency = "SSS"; else currency = "Руб";
        return String.format("%.2f %s", (double) amount / 100.0f, currency);
    }
}
