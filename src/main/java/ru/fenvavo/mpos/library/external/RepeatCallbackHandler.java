package ru.fenvavo.mpos.library.external;

/**
 * Told of each repeat of a request.
 */
public interface RepeatCallbackHandler {

    void onRepeat(int repeatNumber);
}
