// Stand-in for the INPAS PosDroid SDK's API (ru.inpas.opensdk): send a message, read its answer.
package ru.inpas.opensdk;

import android.content.Intent;

public interface ITransAPI {

    /** Hands the request to the PosDroid app; false when it could not be sent. */
    boolean doTrans(BaseRequest request);

    /** Reads the PosDroid app's answer out of the result of the activity call doTrans made. */
    TransResponse onResult(int requestCode, int resultCode, Intent data);
}
