package ru.fenvavo.mpos.service.commons.handler;

/**
 * Internal handler of a request made within an authorized session.
 */
public interface SessionInternalHandler<T> extends InternalHandler<T> {
}
