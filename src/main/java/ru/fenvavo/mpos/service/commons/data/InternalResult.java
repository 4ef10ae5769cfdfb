package ru.fenvavo.mpos.service.commons.data;

/**
 * Root of every result that a command hands to its service handler.
 */
public class InternalResult {
}
