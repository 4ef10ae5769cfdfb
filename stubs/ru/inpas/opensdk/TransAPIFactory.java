// Stand-in for the INPAS PosDroid SDK's factory (ru.inpas.opensdk): an ITransAPI that starts the
// PosDroid app's activity for result with the request's fields and reads its answer from the result.
package ru.inpas.opensdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public final class TransAPIFactory {

    /** Action of the PosDroid app's transaction activity. */
    public static final String ACTION_TRANS = "ru.inpas.opensdk.action.TRANS";

    private TransAPIFactory() {
    }

    public static ITransAPI createTransAPI(final Activity activity) {
        return new ITransAPI() {
            @Override
            public boolean doTrans(BaseRequest request) {
                if (activity == null || request == null) {
                    return false;
                }
                Intent intent = new Intent(ACTION_TRANS);
                request.fillIntent(intent);
                try {
                    activity.startActivityForResult(intent, request.getOperType());
                } catch (ActivityNotFoundException e) {
                    return false;
                }
                return true;
            }

            @Override
            public TransResponse onResult(int requestCode, int resultCode, Intent data) {
                if (data == null) {
                    throw new IllegalStateException("PosDroid gave no answer, resultCode=" + resultCode);
                }
                TransResponse response = createResponse(requestCode);
                response.readIntent(data, requestCode);
                return response;
            }
        };
    }

    private static TransResponse createResponse(int requestCode) {
        BaseRequest[] requests = {new SaleMsg.Request(), new RefundMsg.Request(), new CancelMsg.Request(),
                new CancelLastTransactionMsg.Request(), new CheckConnectMsg.Request(), new CloseDayMsg.Request(),
                new SettleMsg.Request(), new LoadKeyMsg.Request(), new PrintTransMsg.Request()};
        for (BaseRequest request : requests) {
            if (request.getOperType() == requestCode) {
                return request.createResponse();
            }
        }
        return new TransResponse();
    }
}
