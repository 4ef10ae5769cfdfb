/*
 * Adapts this library's stop handler to the WangPos library's StopCallbackHandler; onStopped is
 * forwarded directly on the calling thread.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.wangpos.converters;

import m4bank.ru.wangposlib.handlers.StopCallbackHandler;

import ru.fenvavo.cardreaderlib.manager.handlers.wangpos.WangPosStopCallbackHandler;

/**
 * Wraps a library stop handler as the WangPos library's.
 */
public class WangPosStopCallbackHandlerConverter {
    public StopCallbackHandler forward(final WangPosStopCallbackHandler handler) {
        // Null in gives null out, instead of an adapter that would fail when called.
        if (handler == null) {
            return null;
        }
        return new StopCallbackHandler() {
            @Override
            public void onStopped() {
                handler.onStopped();
            }
        };
    }
}
