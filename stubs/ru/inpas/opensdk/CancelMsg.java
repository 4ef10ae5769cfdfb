// Stand-in for the INPAS PosDroid SDK's cancel message (ru.inpas.opensdk): its request and its answer.
package ru.inpas.opensdk;

public final class CancelMsg {

    /** Operation type of this message in the stand-in (also its request code). */
    public static final int OPER_TYPE = 3;

    private CancelMsg() {
    }

    public static class Request extends BaseRequest {
        public void setVoucherNo(int value) {
            put(EXTRA_VOUCHER_NO, value);
        }

        public void setAmount(long value) {
            put(EXTRA_AMOUNT, value);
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
