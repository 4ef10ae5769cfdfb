// Stand-in for the INPAS PosDroid SDK's check connection message (ru.inpas.opensdk): its request and its answer.
package ru.inpas.opensdk;

public final class CheckConnectMsg {

    /** Operation type of this message in the stand-in (also its request code). */
    public static final int OPER_TYPE = 62;

    private CheckConnectMsg() {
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
