package ru.fenvavo.mpos.service.handling;

/**
 * Told that a reader may be selected for the step that follows.
 */
public interface SelectCardReaderHandler<T> extends Handler<T> {
}
