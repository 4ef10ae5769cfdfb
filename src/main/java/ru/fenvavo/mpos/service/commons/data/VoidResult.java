package ru.fenvavo.mpos.service.commons.data;

/**
 * A result that carries nothing: it only tells the handler that the step is done.
 */
public class VoidResult extends InternalResult {
}
