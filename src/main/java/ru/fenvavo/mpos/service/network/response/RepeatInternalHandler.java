package ru.fenvavo.mpos.service.network.response;

/**
 * Internal handler that is told when the host asked to repeat a request.
 */
public interface RepeatInternalHandler {

    void onRepeat(int attemptNumber);
}
