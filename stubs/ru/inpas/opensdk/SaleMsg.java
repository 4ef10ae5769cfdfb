// Stand-in for the INPAS PosDroid SDK's sale message (ru.inpas.opensdk): its request and its answer.
package ru.inpas.opensdk;

public final class SaleMsg {

    /** Operation type of this message in the stand-in (also its request code). */
    public static final int OPER_TYPE = 2;

    private SaleMsg() {
    }

    public static class Request extends BaseRequest {
        public void setAmount(long value) {
            put(EXTRA_AMOUNT, value);
        }

        public void setCurrencyCode(String value) {
            put(EXTRA_CURRENCY_CODE, value);
        }

        public void setPhoneNumber(String value) {
            put(EXTRA_PHONE_NUMBER, value);
        }

        public void setMailAddress(String value) {
            put(EXTRA_MAIL_ADDRESS, value);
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
