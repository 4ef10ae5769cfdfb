/*
 * Gathers card and close-day permissions, the session and the operational day number from a
 * PaymobWorker's client interface once, at construction, and serves them with merchant, user and
 * receipt text lookups. The constructor is the only place mPermissions, mSession and
 * mOperationalDayNumber are written, so the getters do not see later configuration changes.
 * Merchant data and the user's title are instead read on every call, and each falls back to a
 * fixed value if the lookup throws.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.fenvavo.mpos.service.data.MerchantDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;

public class M4AuthWrapper {

    /**
     * Holds eight NAME=0/1 flags, each ending in '#', in a fixed order.
     */
    private String mPermissions = "";
    /**
     * The session and the operational day keep these defaults if an earlier step in the
     * constructor throws.
     */
    private String mSession = "";
    private Integer mOperationalDayNumber = 0;

    private final PaymobWorker mParent;

    public M4AuthWrapper(PaymobWorker parent) {
        mParent = parent;
        try {
            // These null checks only log. The code below still dereferences mParent, so a missing
            // link ends in the catch and the fields keep their defaults.
            if (mParent == null) {
                QuaralixLogger.writeLogMessage("M4AuthWrapper PaymobWrapper is null");
            }
            else if (mParent.clientInterface == null) {
                QuaralixLogger.writeLogMessage("M4AuthWrapper ClientInterface is null");
            }
            else if (mParent.clientInterface.getConfigurationManager() == null) {
                QuaralixLogger.writeLogMessage("M4AuthWrapper ConfigurationManager is null");
            }

            // tmp1 and tmp2 take turns as the accumulator, and each step appends one flag to the
            // other. A terminal allowing only card payment, refund and close day yields
            // Payment=1#Reversal=0#Refund=1#Expense=0#ExpenseRefund=0#PartialRefund=0#OriginalRefund=0#CloseDay=1#.
            String tmp1, tmp2;
            if (mParent.clientInterface.getConfigurationManager().isPaymentInstrumentAccess(PIDataType.CARD, PIDataTypeAccess.PAYMENT)) {
                tmp1 = "Payment=1#";
            }
            else {
                tmp1 = "Payment=0#";
            }
            if (mParent.clientInterface.getConfigurationManager().isPaymentInstrumentAccess(PIDataType.CARD, PIDataTypeAccess.REVERSAL)) {
                tmp2 = tmp1 + "Reversal=1#";
            }
            else {
                tmp2 = tmp1 + "Reversal=0#";
            }
            if (mParent.clientInterface.getConfigurationManager().isPaymentInstrumentAccess(PIDataType.CARD, PIDataTypeAccess.REFUND)) {
                tmp1 = tmp2 + "Refund=1#";
            }
            else {
                tmp1 = tmp2 + "Refund=0#";
            }
            if (mParent.clientInterface.getConfigurationManager().isPaymentInstrumentAccess(PIDataType.CARD, PIDataTypeAccess.EXPENSE)) {
                tmp2 = tmp1 + "Expense=1#";
            }
            else {
                tmp2 = tmp1 + "Expense=0#";
            }
            if (mParent.clientInterface.getConfigurationManager().isPaymentInstrumentAccess(PIDataType.CARD, PIDataTypeAccess.EXPENSE_REFUND)) {
                tmp1 = tmp2 + "ExpenseRefund=1#";
            }
            else {
                tmp1 = tmp2 + "ExpenseRefund=0#";
            }
            if (mParent.clientInterface.getConfigurationManager().isPaymentInstrumentAccess(PIDataType.CARD, PIDataTypeAccess.PARTIAL_REFUND)) {
                tmp2 = tmp1 + "PartialRefund=1#";
            }
            else {
                tmp2 = tmp1 + "PartialRefund=0#";
            }
            if (mParent.clientInterface.getConfigurationManager().isPaymentInstrumentAccess(PIDataType.CARD, PIDataTypeAccess.ORIGINAL_REFUND)) {
                tmp1 = tmp2 + "OriginalRefund=1#";
            }
            else {
                tmp1 = tmp2 + "OriginalRefund=0#";
            }
            if (mParent.clientInterface.getConfigurationManager().isOperationAllowed(OperationType.CLOSE_DAY)) {
                tmp2 = tmp1 + "CloseDay=1#";
            }
            else {
                tmp2 = tmp1 + "CloseDay=0#";
            }
            // Assigned only after all eight checks, so a failure partway leaves mPermissions empty
            // rather than partly filled.
            mPermissions = tmp2;

            // The helper is filled from the client interface first, and the counters and session
            // holders below are then read from it.
            ReflectionCoreHoldersHelper coreHelper = new ReflectionCoreHoldersHelper();
            coreHelper.parserDataHolder(mParent.clientInterface);
            // Logs the current transaction number in brackets. A failure here also skips reading
            // the session and the day number.
            QuaralixLogger.writeLogMessage("[" +  coreHelper.getCountersDataHolder().getTransactionNumber().toString() + "]");

            mSession = coreHelper.getSessionDataHolder().getSession();
            mOperationalDayNumber = coreHelper.getCountersDataHolder().getOperationalDayNumber();

        }
        catch (Exception e) {
            // A failure is only logged. The object is still returned and reports defaults for
            // whatever was not set.
            QuaralixLogger.writeLogMessage("permissions " + e.toString());
        }
    }

    public String getSession() {
        return mSession;
    }

    public String getMerchantNameAndLocation() {
        String name;
        try {
            // Read fresh on every call; an exception yields an empty string.
            name = MerchantDataHolder.getInstance().getMerchantNameAndLocation();
        }
        catch (Exception e) {
            name = "";
        }
        return name;
    }

    public Integer getOperationalDayNumber() {
        return mOperationalDayNumber;
    }

    public Long getMerchantId() {
        Long id;
        try {
            // An exception yields -1 in place of an id.
            id = MerchantDataHolder.getInstance().getMerchantId();
        }
        catch (Exception e) {
            id = new Long(-1);
        }
        return id;
    }

    public String getFullName() {
        String title;
        try {
            // Title of the last activated user. An exception anywhere along this chain, including
            // a null link, yields an empty string.
            title = mParent.clientInterface.getConfigurationManager().getLastActivatedUser().getTitle();
        }
        catch (Exception e) {
            title = "";
        }
        return title;
    }

    public String getPermissons() {
        return mPermissions;
    }

    public String getRefundTitleText() {
        return "Refund/Возврат";
    }

    public String getSaleTitleText() {
        return "Sale/Продажа";
    }

    public String getVoidTitleText() {
        return "Void/Отмена";
    }

    /**
     * When isText is true, the result is blank centered lines, a dashed line, and "customer
     * signature" in Russian and English. When it is false, the result is a "signature not
     * required" notice in both languages. Both use [center] and [size=...] tags as markup.
     */
    public String getSignTail(boolean isText) {
        String result;
        if (isText) {
            result = "[center]     \n" +
                    "     \n" +
                    "     \n" +
                    "[/center]\n" +
                    "[center][size=normal]----------------------[/size][/center]\n" +
                    "[center][size=small]Подпись покупателя[/size][/center]\n" +
                    "[center][size=small]Customer Sign[/size][/center]";
        }
        else {
            result = "[center]Подпись не требуется[/center]\n[center]Signature not required[/center]";
        }
        return result;
    }
}
