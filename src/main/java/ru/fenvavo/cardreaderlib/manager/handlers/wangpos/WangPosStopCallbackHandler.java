package ru.fenvavo.cardreaderlib.manager.handlers.wangpos;

/**
 * Called once the WangPos terminal has stopped its current operation.
 */
public interface WangPosStopCallbackHandler {
    void onStopped();
}
