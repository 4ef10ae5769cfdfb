// Stand-in for the INPAS PosDroid SDK's load keys message (ru.inpas.opensdk): its request and its answer.
package ru.inpas.opensdk;

public final class LoadKeyMsg {

    /** Operation type of this message in the stand-in (also its request code). */
    public static final int OPER_TYPE = 8;

    private LoadKeyMsg() {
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
