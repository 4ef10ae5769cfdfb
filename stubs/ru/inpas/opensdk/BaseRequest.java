// Stand-in for the INPAS PosDroid SDK's request base (ru.inpas.opensdk): the fields a message carries,
// handed to the PosDroid app as extras of the request intent.
package ru.inpas.opensdk;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseRequest {

    /** Extra names of the request intent (the answer's are in TransResponse). */
    public static final String EXTRA_OPER_TYPE = "operType";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_ORG_AMOUNT = "orgAmount";
    public static final String EXTRA_CURRENCY_CODE = "currencyCode";
    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";
    public static final String EXTRA_MAIL_ADDRESS = "mailAddress";
    public static final String EXTRA_ORG_REF_NO = "orgRefNo";
    public static final String EXTRA_TRANSACTION_ID = "transactionId";
    public static final String EXTRA_AUTH_CODE = "authCode";
    public static final String EXTRA_VOUCHER_NO = "voucherNo";
    public static final String EXTRA_RECEIPT_NO = "receiptNo";

    private final Map<String, Object> fields = new LinkedHashMap<>();

    /** Operation type of the message; also the request code of its activity call. */
    public abstract int getOperType();

    /** Makes the answer of this message's type. */
    abstract TransResponse createResponse();

    protected void put(String name, Object value) {
        fields.put(name, value);
    }

    void fillIntent(Intent intent) {
        intent.putExtra(EXTRA_OPER_TYPE, getOperType());
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            Object value = field.getValue();
            if (value instanceof Long) {
                intent.putExtra(field.getKey(), (Long) value);
            } else if (value instanceof Integer) {
                intent.putExtra(field.getKey(), (Integer) value);
            } else if (value != null) {
                intent.putExtra(field.getKey(), value.toString());
            }
        }
    }

    public String toLog() {
        return getClass().getName() + "{" + EXTRA_OPER_TYPE + "=" + getOperType() + ", " + fields + "}";
    }
}
