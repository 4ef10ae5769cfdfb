/*
 * Logs every field of each response the gate sends, one line per field under the IXVEZO tag, and
 * takes no other action on it.
 */
package ru.quaralix.paygate.gateoperations;

import android.util.Log;

import java.util.Map;

import org.ixvezo.lan4gate.IResponse;
import org.ixvezo.lan4gate.IResponseCallback;
import org.ixvezo.lan4gate.Lan4Gate;
import org.ixvezo.lan4gate.Messages.Fields.ResponseFieldsList;

class ResponseListener implements IResponseCallback {
    private Lan4GateWrapper mParent;

    public ResponseListener(Lan4GateWrapper parent) {
        mParent = parent;
    }

    @Override
    public void newResponseMessage(IResponse iResponse, Lan4Gate lan4Gate) {
        // Values come from packAsString while the loop walks getCurrentFieldsList; a listed field
        // missing from the map is logged as the text null.
        Map<ResponseFieldsList, String> map = iResponse.packAsString();

        //if you want something - here you can do it.
        for (ResponseFieldsList field : iResponse.getCurrentFieldsList()) {
            Log.d("IXVEZO", field.toString() + " " + map.get(field));
        }
    }

}
