package org.ixvezo.lan4gate.Callbacks;

import org.ixvezo.lan4gate.ILan4Gate;
import org.ixvezo.lan4gate.Messages.Response.IResponse;

/**
 * Receives every response the terminal sends, on the gate's receiving thread.
 */
public interface IResponseCallback {
    void newResponseMessage(IResponse response, ILan4Gate lan4Gate);
}
