/*
 * Receives response messages from the lan4gate library, logs the operation code, and hands every
 * response to the owning Lan4GateWorker's processResponse.
 */
package ru.quaralix.paygate.gateoperations.lan4gate;

import org.ixvezo.lan4gate.Callbacks.IResponseCallback;
import org.ixvezo.lan4gate.ILan4Gate;
import org.ixvezo.lan4gate.Messages.Response.IResponse;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

class ResponseListener  implements IResponseCallback
{
    private Lan4GateWorker mParent;

    public ResponseListener(Lan4GateWorker parent)
    {
        mParent = parent;

    }

    @Override
    public void newResponseMessage(IResponse response, ILan4Gate lan4Gate)
    {
        // Failure to read the operation code for the log is caught, so it cannot block the
        // response from reaching the worker.
        try {
            QuaralixLogger.writeLogMessage("ResponseListener newResponseMessage getOperationCode = " + String.valueOf(response.getOperationCode()));
        } catch (Exception e ){
            QuaralixLogger.writeLogMessage("ResponseListener newResponseMessage getOperationCode = error processing");
            e.printStackTrace();
        }

        // Runs after the try block, whether or not the logging succeeded.
        mParent.processResponse(response);
    }
}
