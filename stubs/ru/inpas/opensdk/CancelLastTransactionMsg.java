// Stand-in for the INPAS PosDroid SDK's cancel last transaction message (ru.inpas.opensdk): its request and its answer.
package ru.inpas.opensdk;

public final class CancelLastTransactionMsg {

    /** Operation type of this message in the stand-in (also its request code). */
    public static final int OPER_TYPE = 7;

    private CancelLastTransactionMsg() {
    }

    public static class Request extends BaseRequest {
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
