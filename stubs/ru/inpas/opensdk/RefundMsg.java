// Stand-in for the INPAS PosDroid SDK's refund message (ru.inpas.opensdk): its request and its answer.
package ru.inpas.opensdk;

public final class RefundMsg {

    /** Operation type of this message in the stand-in (also its request code). */
    public static final int OPER_TYPE = 4;

    private RefundMsg() {
    }

    public static class Request extends BaseRequest {
        public void setAmount(long value) {
            put(EXTRA_AMOUNT, value);
        }

        public void setOrgAmount(long value) {
            put(EXTRA_ORG_AMOUNT, value);
        }

        public void setCurrency(String value) {
            put(EXTRA_CURRENCY_CODE, value);
        }

        public void setOrgRefNo(String value) {
            put(EXTRA_ORG_REF_NO, value);
        }

        public void setTransactionId(String value) {
            put(EXTRA_TRANSACTION_ID, value);
        }

        public void setAuthCode(String value) {
            put(EXTRA_AUTH_CODE, value);
        }

        @Override
        public int getOperType() {
            return OPER_TYPE;
        }

        @Override
        TransResponse createResponse() {
            return new Response();
        }
    }

    public static class Response extends TransResponse {
    }
}
