package org.ixvezo.lan4gate;

import org.ixvezo.lan4gate.Callbacks.ICommunicationCallback;
import org.ixvezo.lan4gate.Callbacks.INotificationCallback;
import org.ixvezo.lan4gate.Callbacks.IResponseCallback;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Request.IRequest;

/**
 * A gate to one payment terminal over a communication channel. Requests go out as messages,
 * responses and notifications come back through the registered callbacks.
 */
public interface ILan4Gate {
    void addResponseCallback(IResponseCallback callback);

    void addCommunicationCallback(ICommunicationCallback callback);

    void addNotificationCallback(INotificationCallback callback);

    /**
     * Returns a new request of the given operation with the gate's ECR number set, or null for an
     * operation the gate cannot send.
     */
    IRequest getPreparedRequest(OperationsList operation);

    /**
     * Returns false, sending nothing, when the gate is not started or a mandatory field of the
     * request is not set. While no terminal is connected the request is held and sent when one
     * connects.
     */
    boolean sendRequest(IRequest request);

    void start();

    void stop();

    boolean isStarted();
}
