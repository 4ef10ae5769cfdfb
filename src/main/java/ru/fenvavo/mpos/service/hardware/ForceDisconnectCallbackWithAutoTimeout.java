package ru.fenvavo.mpos.service.hardware;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;

/**
 * A forced-disconnect callback for which a timed-out wait counts as a disconnect: the work that
 * follows the disconnect goes on either way.
 */
public abstract class ForceDisconnectCallbackWithAutoTimeout implements ForceDisconnectCallbackConv {

    @Override
    public void onTimeout() {
        Logger.w("Card reader disconnect timed out, continuing as disconnected");
        onCardReaderForceDisconnected();
    }
}
