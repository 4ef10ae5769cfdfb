package ru.fenvavo.mpos.service.handling;

/**
 * Receives the operations found by a card's short number.
 */
public interface SetCardShortPanHandler extends GetTransactionsListHandler {
}
