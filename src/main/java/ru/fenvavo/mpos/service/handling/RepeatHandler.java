package ru.fenvavo.mpos.service.handling;

/**
 * A handler that is also told about each repeated attempt of its request.
 */
public interface RepeatHandler<T> extends Handler<T> {
    void onRepeat(int attemptNumber);
}
