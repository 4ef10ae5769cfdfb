package org.ixvezo.lan4gate.Callbacks;

import org.ixvezo.lan4gate.ILan4Gate;

/**
 * Link events of a gate: the gate was started or stopped, a terminal connected or went away.
 */
public interface ICommunicationCallback {
    void communicationStarted(ILan4Gate lan4Gate);

    void communicationStopped(ILan4Gate lan4Gate);

    void connected(ILan4Gate lan4Gate);

    void disconnected(ILan4Gate lan4Gate);
}
