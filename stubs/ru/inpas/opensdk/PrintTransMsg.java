// Stand-in for the INPAS PosDroid SDK's print receipt message (ru.inpas.opensdk): its request and its answer.
package ru.inpas.opensdk;

public final class PrintTransMsg {

    /** Operation type of this message in the stand-in (also its request code). */
    public static final int OPER_TYPE = 9;

    private PrintTransMsg() {
    }

    public static class Request extends BaseRequest {
        public void setReceiptNo(int value) {
            put(EXTRA_RECEIPT_NO, value);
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
